/*
 * Binds a list of news entries to a RecyclerView, where each row shows a title, a creation time
 * and one thumbnail. onCreateViewHolder always inflates item_news_one into a OneIvHolder, and
 * onBindViewHolder casts to that holder and fills it from the entry at the bound position. An
 * optional click listener, stored by setOnItemClickListener, receives that position when a row is
 * tapped. The list is the caller's own, read directly by every bind and by the item count.
 */
package com.bravalio.susong.main.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravalio.susong.R;
import com.bravalio.susong.glide.GlideRoundTransform;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the constructor, so every bind and the item count see the caller's
     * current contents.
     */
    private List<NewsModle.DataBean> list;
    private Context context;
    private  final int TYPE_ONE =1 ;
    private  final int TYPE_THREE =3 ;
    private  final int TYPE_ZERO =0 ;
    public   NewsAdapter(Context context, List<NewsModle.DataBean> list){
        this.context =context ;
        this.list =list ;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored: every row uses item_news_one, inflated with attachToRoot false
        // so the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_one,parent,false) ;
        RecyclerView.ViewHolder  holder = new OneIvHolder(view);
        return holder;
    }

    /**
     * The cast holds because onCreateViewHolder only creates OneIvHolder. The click listener is
     * wired only if one was set before this bind, and a tap reports the position captured here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((OneIvHolder)holder).setData(list.get(position));
               if (mOnItemClickListener!=null){
                   holder.itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           mOnItemClickListener.onClick(position);
                       }
                   });
               }


    }





    @Override
    public int getItemCount() {
        // Both branches give list.size(), so an empty list yields 0 and no rows are shown.
        return list.size()==0?0:list.size();
    }
    /**
     * Text-only row holder: setData fills the title and creation time from the entry.
     */
    class  ZeroIvHolder extends RecyclerView.ViewHolder{
        private TextView news_title_zero;
        private TextView tv_ly_zero;
        private TextView tv_pl_zero;
        private TextView tv_time_zero;

        public ZeroIvHolder(View itemView) {
            super(itemView);
            news_title_zero =(TextView) itemView.findViewById(R.id.news_title_zero);
            tv_time_zero = (TextView) itemView.findViewById(R.id.tv_time_zero);

        }
        public void setData(NewsModle.DataBean data){
            news_title_zero.setText(data.getA_title());
            tv_time_zero.setText(data.getCreate_time());
        }
    }
    /**
     * Holder for item_news_one; setData shows the title, the creation time and the first URL in
     * a_img.
     */
    class  OneIvHolder extends RecyclerView.ViewHolder{
        private TextView news_title_one;
        private TextView tv_time_one;
        private ImageView iv_slt_one;
        public OneIvHolder(View itemView) {
            super(itemView);
            news_title_one=(TextView) itemView.findViewById(R.id.news_title_one);
            tv_time_one = (TextView) itemView.findViewById(R.id.tv_time_one);
            iv_slt_one =(ImageView) itemView.findViewById(R.id.iv_slt_one) ;

        }
        public void setData(NewsModle.DataBean data){
            news_title_one.setText(data.getA_title());
            tv_time_one.setText(data.getCreate_time());
            // get(0) needs a_img to hold at least one URL, or it throws IndexOutOfBoundsException.
            // The image passes through GlideRoundTransform with the value 5 before it lands in
            // iv_slt_one.
            Glide.with(context).load(data.getA_img().get(0)).bitmapTransform(new GlideRoundTransform(context,5)).into(iv_slt_one);

        }
    }
    /**
     * Holder with three thumbnails; setData loads a_img entries 0, 1 and 2, so the entry needs at
     * least three URLs.
     */
    class  ThreeIvHolder extends RecyclerView.ViewHolder{
        private TextView news_title_three;
        private TextView tv_time_three;
        private ImageView iv_slt1_three;
        private ImageView iv_slt2_three;
        private ImageView iv_slt3_three;

        public ThreeIvHolder(View itemView) {
            super(itemView);
            news_title_three=(TextView) itemView.findViewById(R.id.news_title_three);
            tv_time_three = (TextView) itemView.findViewById(R.id.tv_time_three);
            iv_slt1_three=(ImageView) itemView.findViewById(R.id.iv_slt1_three) ;
            iv_slt2_three=(ImageView) itemView.findViewById(R.id.iv_slt2_three) ;
            iv_slt3_three=(ImageView) itemView.findViewById(R.id.iv_slt3_three) ;
        }
        public void setData(NewsModle.DataBean data){
            Glide.with(context).load(data.getA_img().get(0)).into(iv_slt1_three);
            Glide.with(context).load(data.getA_img().get(1)).into(iv_slt2_three);
            Glide.with(context).load(data.getA_img().get(2)).into(iv_slt3_three);
            news_title_three.setText(data.getA_title());
            tv_time_three.setText(data.getCreate_time());
        }
    }
    //回调接口.
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback for row taps; onClick receives the adapter position as it was at bind time.
     */
    public interface OnItemClickListener {
        void onClick(int position);

    }

    /**
     * Only rows bound after this call get the listener, because onBindViewHolder checks for it
     * while binding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
