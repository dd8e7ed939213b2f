/*
 * Shows the home screen's vertical list of snaps, each a row with its title, a "View all" button
 * and a horizontal strip of category cards. Snaps are appended with addSnaps; a "View all" tap
 * hands the snap's title and categories to the HomeInterface set by the host.
 */
package com.mivavik.dentistpg.ui.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavik.dentistpg.R;
import com.mivavik.dentistpg.data.DataManager;
import com.mivavik.dentistpg.data.db.model.MainCategory;
import com.mivavik.dentistpg.data.db.model.Snap;

import java.util.ArrayList;
import java.util.List;

/** The home screen's rows: each snap's title, its "View all" button and its cards, side by side. */
public class SnapAdapter extends RecyclerView.Adapter<SnapAdapter.ViewHolder> {

    public interface HomeInterface {
        void onViewAllClick(String title, List<MainCategory> categoriesList);
    }

    private final DataManager dataManager;
    private final List<Snap> snaps = new ArrayList<>();
    private HomeInterface homeInterface;

    public SnapAdapter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setHomeInterface(HomeInterface homeInterface) {
        this.homeInterface = homeInterface;
    }

    public void addSnaps(List<Snap> snaps) {
        // Appends without notifying the RecyclerView; new rows appear once the adapter is
        // notified.
        this.snaps.addAll(snaps);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Snap snap = snaps.get(position);
        holder.title.setText(snap.getTitle());
        // setHomeInterface must have been called before a "View all" tap, since the listener calls
        // it unchecked.
        holder.viewAll.setOnClickListener(v -> homeInterface.onViewAllClick(snap.getTitle(), snap.getCategories()));
        // Each bind gives the inner strip a fresh Adapter for this snap's categories, so a
        // recycled row never shows an earlier snap's cards.
        holder.cards.setAdapter(new Adapter(dataManager, true, false, snap.getCategories()));
    }

    @Override
    public int getItemCount() {
        return snaps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View viewAll;
        final RecyclerView cards;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.snapTextView);
            viewAll = itemView.findViewById(R.id.viewAllButton);
            cards = itemView.findViewById(R.id.snapRecyclerView);
            // The horizontal layout manager is set once per holder, when it is created, and is
            // reused across binds.
            cards.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
