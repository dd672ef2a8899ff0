/*
 * Shows a list of Image beans as thumbnails in a RecyclerView, loading each one's images URL with
 * Glide and showing the bac drawable while loading or on error. Each ViewHolder listens for taps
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
import com.cg.cutmirchi.R;

import java.util.List;

import module.bean.Image;
import module.util.LogUtil;

public class ImageRelatedAdapter extends RecyclerView.Adapter<ImageRelatedAdapter.ViewHolder> {

    private int lastPosition = -1;
    private LayoutInflater mInflater;
    List<Image> linkList;
    Context context;

    public ImageRelatedAdapter(Context context,
                               List<Image> images) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.linkList = images;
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
            // A failure while starting the load is only logged, leaving the thumbnail as it was.
            Glide.with(context).load(linkList.get(position).images).placeholder(R.drawable.bac).error(R.drawable.bac).fitCenter().into(holder.mThumImage);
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
