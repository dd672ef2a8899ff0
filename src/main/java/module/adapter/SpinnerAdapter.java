package module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cg.cutmirchi.R;

import java.util.List;

import module.bean.Category;

/**
 * Spinner rows show category names; getItem gives the Category.
 */
public class SpinnerAdapter extends BaseAdapter {

    Context context;
    List<Category> categories;

    public SpinnerAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_spinner_text)).setText(categories.get(position).categoryName);
        return convertView;
    }
}
