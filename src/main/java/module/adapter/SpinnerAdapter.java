package module.adapter;

import android.content.Context;

import java.util.List;

import module.bean.Category;

/**
 * AddLink's category spinners: the same rows as SpinnerAdapterMain; getItem gives the Category.
 */
public class SpinnerAdapter extends SpinnerAdapterMain {

    public SpinnerAdapter(Context context, List<Category> categories) {
        super(context, categories);
    }
}
