/*
 * Supplies product suggestions to an auto-complete view, optionally limited by product type:
 * filterType 1 keeps only type 1 products, 0 keeps only type 0, and any other value keeps all.
 * allItems is a full copy of the entries and is the source every query searches. visibleItems
 * holds what is currently shown, and getCount, getItem and getView all read from it. The filter
 * matches the typed text against name and code, then publishResults replaces the contents of
 * visibleItems and notifies the view.
 */
package app.invoice.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zero.invoice.R;
import com.zero.invoice.model.ProductService;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductServiceAdapter extends ArrayAdapter {
    /**
     * For filterType 0 or 1 this is a new list; for any other value it is the entries list itself,
     * so clearing it in publishResults also empties the caller's list.
     */
    public final List<ProductService> visibleItems;
    public final List<ProductService> allItems;
    public final int layoutResource;
    public final Context context;
    public final int filterType;


    public ProductServiceAdapter(Context context, int resource, List<ProductService> entries, int filterType) {
        super(context, resource, entries);
        this.context = context;
        this.layoutResource = resource;
        // Kept as a separate copy, so clearing or refilling visibleItems never changes the search
        // source.
        this.allItems = new ArrayList<>();
        this.filterType = filterType;
        if (entries != null) {
            allItems.addAll(entries);
        }

        if (filterType == 1) {
            visibleItems = filterByType1(entries);
        } else if (filterType == 0) {
            visibleItems = filterByType0(entries);
        } else {
            visibleItems = entries;
        }
    }

    /**
     * Returns a new list of the type 0 products in their original order; null input gives an empty
     * list.
     */
    public final ArrayList<ProductService> filterByType0(List<ProductService> entries) {
        ArrayList<ProductService> list = new ArrayList<>();
        if (entries != null) {
            for (ProductService product : entries) {
                if (product.getType() == 0) {
                    list.add(product);
                }
            }
        }
        return list;
    }

    /**
     * Same as filterByType0, but keeps type 1 products.
     */
    public final ArrayList<ProductService> filterByType1(List<ProductService> entries) {
        ArrayList<ProductService> list = new ArrayList<>();
        if (entries != null) {
            for (ProductService product : entries) {
                if (product.getType() == 1) {
                    list.add(product);
                }
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // A chosen suggestion is turned back into text as its product name.
                return ((ProductService) (resultValue)).getProductName();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<ProductService> suggestions = new ArrayList<>();
                // A null constraint leaves the results with a count of 0 and no values.
                if (constraint != null) {
                    // Each query searches the type-limited rows of allItems, not the rows from
                    // the last published result.
                    List<ProductService> source;
                    if (filterType == 1) {
                        source = filterByType1(allItems);
                    } else if (filterType == 0) {
                        source = filterByType0(allItems);
                    } else {
                        source = allItems;
                    }
                    for (ProductService customer : source) {
                        String name = customer.getProductName().toLowerCase();
                        String code = "";
                        if (StringUtils.isNotBlank(customer.getProductCode()))
                            code = customer.getProductCode().toLowerCase();
                        // Matching is a case-insensitive substring test on name or code. For the
                        // query "ab", a product named Tablet matches because "tablet" contains
                        // "ab". An empty query matches every product, and a blank code can match
                        // only an empty query.
                        if (name.contains(constraint.toString().toLowerCase()) || code.contains(constraint.toString().toLowerCase())) {
                            suggestions.add(customer);
                        }
                    }
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is cleared first, so each publish fully replaces it.
                visibleItems.clear();
                if (results != null && results.count > 0) {
                    List<?> filteredList = (List<?>) results.values;
                    for (Object object : filteredList) {
                        if (object instanceof ProductService) {
                            visibleItems.add((ProductService) object);
                        }
                    }
                    notifyDataSetChanged();
                } else if (constraint == null) {
                    ArrayList<ProductService> list;
                    if (filterType == 1) {
                        list = filterByType1(allItems);
                    } else {
                        list = filterByType0(allItems);
                    }
                    visibleItems.addAll(list);
                    notifyDataSetInvalidated();
                } else {
                    // A query with no matches leaves the list empty.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // The context must be an Activity to supply its inflater; otherwise the exception
                // is caught and printed.
                LayoutInflater inflate = ((Activity) context).getLayoutInflater();
                convertView = inflate.inflate(layoutResource, parent, false);
            }

            ProductService customer = visibleItems.get(position);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_title);
            String title = customer.getProductName();
            textView.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
