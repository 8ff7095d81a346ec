/*
 * Feeds a list of stores into a list view, one row per store. getView reuses a recycled row when
 * it is given one, taking its holder from the view tag, or else inflates a new row and attaches a
 * fresh holder. It then copies the store's name, address lines, phone, distance text and a city
 * line into the holder's text views.
 */
package com.syteren.android.kiosk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syteren.android.kiosk.model.PHKStore;
import com.callevik.R;

import java.util.List;

public class PHKFindStoreAdapter extends BaseAdapter {
    private List<PHKStore> mStores;
    private Context mContext;

    public PHKFindStoreAdapter(List<PHKStore> stores, Context context) {
        this.mStores = stores;
        this.mContext = context;
    }

    @Override public int getCount() {
        return mStores.size();
    }

    @Override public Object getItem(int position) {
        return mStores.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PHKFindStoreHolder holder;
        if(convertView != null) {
            holder = (PHKFindStoreHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.phk_find_stores_adapter, parent, false);
            holder = new PHKFindStoreHolder(convertView);
            convertView.setTag(holder);
        }

        PHKStore store = (PHKStore)getItem(position);

        // With a null store the row is returned unchanged, so a recycled row keeps the previous
        // store's text.
        if(store != null) {
            holder.mTxtAddress.setText(store.getAddress1());
            holder.mTxtName.setText(store.getDealerName());
            holder.mTxtAddressAlt.setText(store.getAddress2());
            holder.mTxtPhone.setText(store.getPhone());
            holder.mTxtDistance.setText(store.getDistance().getDistanceString());

            StringBuilder builder = new StringBuilder();
            // Country must be non-null here. US stores show "City, State" and other stores add the
            // zip. For example, Austin and TX in the US give "Austin, TX", while Lyon, ARA and
            // 69001 elsewhere give "Lyon, ARA, 69001".
            if(store.getCountry().equalsIgnoreCase("US")) {
                builder.append(store.getCity());
                builder.append(", ");
                builder.append(store.getState());
            } else {
                builder.append(store.getCity());
                builder.append(", ");
                builder.append(store.getState());
                builder.append(", ");
                builder.append(store.getZip());

            }
            holder.mTxtCity.setText(builder.toString());
        }
        return convertView;
    }

    static class PHKFindStoreHolder {
        TextView mTxtName;
        TextView mTxtAddress;
        TextView mTxtAddressAlt;
        TextView mTxtDistance;
        TextView mTxtCity;
        TextView mTxtPhone;

        public PHKFindStoreHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
