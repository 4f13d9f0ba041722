/*
 * Turns the backend's location list into RecyclerView rows. setRegions wraps each e_2 in a Region,
 * flagging the row that matches the stored selection, and then refreshes the whole list.
 * onBindViewHolder shows a flag drawable named after the lowercased country code, the country's
 * display name and a highlight on the flagged row. A click hands the row's Region to the
 * RegionListener, so the caller decides what choosing a server does.
 */
package com.valbefen.earthvpn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valbefen.earthvpn.R;

import e.b.g.d.f.e_2;
import e.d.a.f.Region;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The server list: a row a served location, with its flag and name; the stored selection is marked. */
public class E_LocationListAdapter extends RecyclerView.Adapter<E_LocationListAdapter.Row> {
    public interface RegionListener {
        void onRegionClicked(Region region);
    }

    private final RegionListener listener;
    private final Context context;
    private final String selected;
    private final List<Region> regions = new ArrayList<>();

    public E_LocationListAdapter(RegionListener listener, Context context, String selected) {
        this.listener = listener;
        this.context = context;
        this.selected = selected;
    }

    /**
     * Replaces every row. It recomputes the selected flag each time, so the list should be set
     * again if the stored selection changes.
     */
    public void setRegions(List<e_2> countries) {
        regions.clear();
        for (e_2 country : countries) {
            String code = country.a();
            // A row matches either its code, ignoring case, or its display name in the default
            // locale, so "de" or "Germany" both mark the de row. An empty selection marks no row,
            // and selected must not be null.
            boolean isSelected = !selected.isEmpty() && (selected.equalsIgnoreCase(code)
                    || selected.equals(new Locale("", code).getDisplayCountry()));
            regions.add(new Region(country, isSelected));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.r0, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        Region region = regions.get(position);
        String code = region.getCountry().a().toLowerCase();
        // The flag is found by name, so code "DE" looks for drawable "de". getIdentifier gives 0
        // when no such drawable exists.
        row.flag.setImageResource(context.getResources().getIdentifier("drawable/" + code, null, context.getPackageName()));
        row.name.setText(new Locale("", code).getDisplayCountry());
        // Colour 0 is fully transparent, which clears a highlight left on a recycled row.
        row.itemView.setBackgroundColor(region.isSelected() ? ContextCompat.getColor(context, R.color.k3) : 0);
        row.itemView.setOnClickListener(v -> listener.onRegionClicked(region));
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    static class Row extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;

        Row(View view) {
            super(view);
            flag = view.findViewById(R.id.r1);
            name = view.findViewById(R.id.r2);
        }
    }
}
