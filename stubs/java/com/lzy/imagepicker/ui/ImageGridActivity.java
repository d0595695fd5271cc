// Stand-in (own code written from the app's callers, not the library's source) for
// com.lzy.imagepicker.ui.ImageGridActivity.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to {@link ImagePicker#getSelectLimit()} of the device's pictures from a thumbnail grid
 * and returns them with RESULT_CODE_ITEMS. With boolean extra "TAKE" it takes one photo with the
 * camera app instead and returns that.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final String KEY_PHOTO = "photo";

    private final List<String> paths = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private File photoFile;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("TAKE", false)) {
            String photo = savedInstanceState == null ? null : savedInstanceState.getString(KEY_PHOTO);
            if (photo != null) {
                photoFile = new File(photo);
            } else {
                takePicture();
            }
            return;
        }
        // All device pictures go in one grid, newest first; this stub has no folder list, preview
        // or crop, which the library's grid screen offers.
        loadPaths();
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        final int border = size / 20;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(ImageGridActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
                }
                // A selected picture gets a coloured frame.
                boolean on = selected.contains(paths.get(position));
                imageView.setPadding(on ? border : 0, on ? border : 0, on ? border : 0, on ? border : 0);
                imageView.setBackgroundColor(on ? 0xFF1E88E5 : Color.TRANSPARENT);
                // Thumbnails load with Glide directly, whereas the library draws them through the
                // ImageLoader set on ImagePicker.
                Glide.with(ImageGridActivity.this).load(new File(paths.get(position))).into(imageView);
                return imageView;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(paths.get(position));
            }
        });
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(doneButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDoneButton();
    }

    private void loadPaths() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    private void toggle(String path) {
        int limit = ImagePicker.getInstance().getSelectLimit();
        if (!selected.remove(path)) {
            if (selected.size() >= limit) {
                Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void takePicture() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        try {
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CAMERA);
                return;
            }
        } catch (RuntimeException e) {
            // The platform could not hand the file over (it routes file URIs through the media
            // provider, or refuses them): no camera can take the intent either.
        }
        Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK) {
            List<String> taken = new ArrayList<>();
            taken.add(photoFile.getAbsolutePath());
            finishWith(taken);
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(KEY_PHOTO, photoFile.getAbsolutePath());
        }
    }

    private void finishWith(List<String> picked) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : picked) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
