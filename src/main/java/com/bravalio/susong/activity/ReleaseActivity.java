/*
 * Composes a community post of text and up to IMG_COUNT images, then publishes it. Images picked
 * from the camera or gallery come back through onActivityResult and are added to selImageList,
 * which the grid shows. Their paths are compressed and uploaded in one multipart request, which
 * returns a thumbnail path and a source path kept in sPath and yPath. Publishing reads the text
 * and the stored user id and sends them with whatever paths the last upload left. On success it
 * posts a RefreshEvent and closes. selImageList, stringList and the two paths are shared state
 * that the picker, preview, upload and publish steps each update.
 */
package com.bravalio.susong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.bravalio.susong.R;
import com.bravalio.susong.adapter.ImagePickerAdapter;
import com.bravalio.susong.api.CommonFileApi;
import com.bravalio.susong.api.ReleaseMessageApi;
import com.bravalio.susong.base.BaseNewsApi;
import com.bravalio.susong.base.BaseObserver;
import com.bravalio.susong.base.EmptyModel;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.base.RxSchedulers;
import com.bravalio.susong.modle.CommonFileModle;
import com.bravalio.susong.modle.RefreshEvent;
import com.bravalio.susong.utils.ImageCompressUtil;
import com.bravalio.susong.utils.StatusBarUtil;
import com.bravalio.susong.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ReleaseActivity extends Activity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    /**
     * Position value that onItemClick treats as the add cell rather than as an existing image; it
     * opens the add dialog.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult uses to tell a picker result apart from a preview
     * result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Maximum number of images. The picker limit is this value minus the number already selected,
     * so with 4 selected the picker allows 5 more.
     */
    private int IMG_COUNT = 9;
    private TextView btn_qx;
    private TextView btn_fabu;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        btn_qx = (TextView) findViewById(R.id.btn_qx);
        btn_fabu = (TextView) findViewById(R.id.btn_fb);
        edNr = (EditText) findViewById(R.id.ed_nr);
        recyclerView = (RecyclerView) findViewById(R.id.add_gv);
        btn_qx.setOnClickListener(this);
        btn_fabu.setOnClickListener(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 100, null);
        // Runs after the views are found, because it attaches the adapter to recyclerView.
        initView();
    }

    private ImagePickerAdapter imgAdapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Paths of every picked image that are sent to compression. It is never trimmed after a pick,
     * so picking 2 images and then 3 more compresses and uploads all 5 the second time.
     */
    private List<String> stringList;


    protected void initView() {
        selImageList = new ArrayList<>();
        imgAdapter = new ImagePickerAdapter(this, selImageList, IMG_COUNT);
        imgAdapter.setOnItemClickListener(this);
        // Lays out the images in a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imgAdapter);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("上传中...");
        progressDialog.setCancelable(false);
        stringList = new ArrayList<>();
    }


    public void showProgressDialo() {
        progressDialog.show();
    }

    public void dismissProgressDialo() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                showAddDialog();
                break;
            default:
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Passes the adapter's current list. The preview returns its list under
                // RESULT_CODE_BACK, and onActivityResult then replaces the selection with it.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imgAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }


    private Dialog dialog;
    private PopupWindow popuwindow;
    private List<String> list;
    private ListView listView;
    private TextView imgXj;
    private TextView imgTk;

    public void showAddDialog() {
        // A new dialog is built on every call and replaces the dialog field, which
        // onActivityResult later dismisses.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_img, null);
        //将布局设置给Dialog
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes and sets only the width to full screen and
        // the height to the content's.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        // The width and height are applied after show().
        window.setAttributes(lp);
        // Buttons are looked up in the layout just inflated, so the listeners attach to this
        // dialog instance.
        initDialogView(view);
        initDialogListener();

    }


    private void initDialogView(View view) {
        imgXj = (TextView) view.findViewById(R.id.img_xj);
        imgTk = (TextView) view.findViewById(R.id.img_tk);
    }

    private void initDialogListener() {
        imgXj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openXiangji();
            }
        });
        imgTk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the gallery selection to the remaining slots, the same way openXiangji
                // does for the camera.
                ImagePicker.getInstance().setSelectLimit(IMG_COUNT - selImageList.size());
                Intent intent1 = new Intent(ReleaseActivity.this, ImageGridActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
            }
        });
    }

    private void openXiangji() {
        ImagePicker.getInstance().setSelectLimit(IMG_COUNT - selImageList.size());
        Intent intent = new Intent(this, ImageGridActivity.class);
        // open the picker directly in camera mode
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Holds the most recent list returned by the picker or the preview.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the add dialog that launched the picker if it is still open.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended to the existing selection, not substituted for it.
                    selImageList.addAll(images);
                    imgAdapter.setImages(selImageList);
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem imageItem = images.get(i);
                        String path = imageItem.path;
                        stringList.add(path);
                    }
                    showProgressDialo();
                    // Compression runs asynchronously, and its callback passes the compressed
                    // paths on for upload. The progress dialog stays up until commonFile finishes.
                    ImageCompressUtil.compressImageList(this, stringList, new ImageCompressUtil.ProcessImgListCallBack() {
                        @Override
                        public void compressSuccess(List<String> imgList) {
                            commonFile(imgList);
                        }
                    });
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Same count as stringList means the preview removed nothing, so the grid is
                    // refreshed and the earlier upload's paths are kept.
                    if (stringList.size() == images.size()) { //相等时不进行压缩
                        selImageList.clear();
                        selImageList.addAll(images);
                        imgAdapter.setImages(selImageList);
                    } else {
                        selImageList.clear();
                        stringList.clear();
                        selImageList.addAll(images);
                        imgAdapter.setImages(selImageList);
                        for (int i = 0; i < images.size(); i++) {
                            ImageItem imageItem = images.get(i);
                            String path = imageItem.path;
                            stringList.add(path);
                        }
                        showProgressDialo();
                        ImageCompressUtil.compressImageList(this, stringList, new ImageCompressUtil.ProcessImgListCallBack() {
                            @Override
                            public void compressSuccess(List<String> imgList) {
                                commonFile(imgList);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Uploads every compressed file in one multipart form request of type "image" and stores the
     * thumbnail and source paths from the reply.
     */
    private void commonFile(List<String> paths) {
        // With every image deleted there is nothing to upload, and a publish sends none.
        if (paths.isEmpty()) {
            dismissProgressDialo();
            sPath = "";
            yPath = "";
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            builder.addFormDataPart("file[" + i + "]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        BaseNewsApi.getRetrofit().create(CommonFileApi.class)
                .commonFile(builder.build(), "image")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CommonFileModle>() {
                    @Override
                    protected void onHandleSuccess(CommonFileModle commonFileModel, String msg, int code) {
                        dismissProgressDialo();
                        Log.d("common", msg);
                        Log.d("commonFileModel", commonFileModel.toString());
                        // Each successful upload overwrites both paths, and a failed one clears
                        // them. Publishing sends what the last upload left.
                        sPath = commonFileModel.getThumb();
                        yPath = commonFileModel.getSrc();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        dismissProgressDialo();
                        Log.d("common", msg);
                        ToastUtils.show(msg);
                        // Clearing both paths means a failed upload leaves no earlier paths to
                        // publish.
                        sPath = "";
                        yPath = "";
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_qx:
                finish();
                break;
            case R.id.btn_fb:
                // Read only when publish is tapped. Surrounding spaces are trimmed.
                text = edNr.getText().toString().trim();
                // User id saved in shared preferences, or 0 if none was stored.
                id = PublicStaticData.sharedPreferences.getInt("id", 0);
                postShequ();
                break;
        }
    }

    private EditText edNr;
    private String text;
    private int id;
    /**
     * Source and thumbnail paths from the latest upload. Both are empty until an upload succeeds,
     * so a post without images sends empty strings.
     */
    private String yPath = "";
    private String sPath = "";

    private void postShequ() {
        // The same progress dialog as the upload is reused, now for the publish request.
        showProgressDialo();
        BaseNewsApi.getRetrofit()
                .create(ReleaseMessageApi.class)
                .release(id, text, yPath, "", sPath)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<EmptyModel>() {
                    @Override
                    protected void onHandleSuccess(EmptyModel emptyModel, String msg, int code) {
                        dismissProgressDialo();
                        ToastUtils.show(msg);
                        //发布成功 刷新数据
                        EventBus.getDefault().post(new RefreshEvent(true));
                        finish();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        dismissProgressDialo();
                        // On failure the screen stays open with the text and images intact, so the
                        // user can publish again.
                        ToastUtils.show(msg);
                    }
                });
    }
}
