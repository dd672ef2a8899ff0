/*
 * Shows a list of strings as thumbnails in a RecyclerView, handing each string straight to Glide
 * as the image source and reusing the related_image row layout. Each ViewHolder listens for taps
 * on its whole item view and forwards them, with the holder's position, to an optional
 * OnItemClickListener set through setItemClickListener.
 */
package module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cg.cutmirchi.R;

import java.util.List;

import module.util.LogUtil;

public class VideoRelatedAdapter extends RecyclerView.Adapter<VideoRelatedAdapter.ViewHolder> {

    private int lastPosition = -1;
    private LayoutInflater mInflater;
    List<String> linkList;
    Context context;

    public VideoRelatedAdapter(Context context, List<String> videos) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.linkList = videos;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Glide first shows a half-size thumbnail, cross-fades to the full result sized to 100
            // by 100 pixels, and caches both source and result on disk. A failure while starting
            // the load is only logged.
            Glide.with(context).load(linkList.get(position)).thumbnail(0.5f).crossFade().override(100, 100).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mThumImage);
        } catch (Exception e) {
            LogUtil.debug("Excaption " + e);
        }
    }

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    OnItemClickListener onItemClickListener;

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return linkList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mThumImage;

        public ViewHolder(View v) {
            super(v);
            mThumImage = (ImageView) v.findViewById(R.id.mThumImage);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set; the position passed on is read at tap
            // time, not kept from the bind.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
