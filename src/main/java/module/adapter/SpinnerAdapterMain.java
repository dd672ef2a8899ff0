/*
 * Supplies category names to a spinner: each row is the spinner_item_main layout with the
 * category's name, trimmed, in its text view. Rows are reused when the spinner offers a convert
 * view and inflated otherwise, and positions double as item ids.
 */
package module.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cg.cutmirchi.R;

import java.util.List;

import module.base.ApplicationPrefs;
import module.bean.Category;

public class SpinnerAdapterMain extends BaseAdapter {

    Context context;
    List<Category> categories;
    LayoutInflater layoutinflater;
    Typeface custom_fontMidum;
    ApplicationPrefs prefs;

    public SpinnerAdapterMain(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
        custom_fontMidum = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.plus_font));
        prefs = ApplicationPrefs.getInstance(context);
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

        // The inflater is fetched only when a new row is needed. The layout is inflated with no
        // parent, so its root layout params are not taken from the spinner.
        if (convertView == null) {
            //layout inflater
            layoutinflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //inflated layout
            convertView = layoutinflater.inflate(R.layout.spinner_item_main, null);
        }
        //find all the layout lables
        TextView mCatText = (TextView) convertView.findViewById(R.id.txt_data);

        //set the category name
        mCatText.setText(categories.get(position).categoryName.trim());
        return convertView;
    }
}
