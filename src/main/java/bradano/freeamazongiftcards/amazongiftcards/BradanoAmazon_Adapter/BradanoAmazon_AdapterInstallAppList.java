/*
 * Shows app entries in a RecyclerView by binding each BradanoAmazon_DataInstallApp's name,
 * description, coin points and logo into a row inflated from kirodamoamazon_item_list_apps.
 * onCreateViewHolder inflates a row and caches its views in MyViewHolder, onBindViewHolder fills
 * them from the list item at the same position, and getItemCount reports the list size. The
 * constructor stores the list itself, not a copy, so later changes to it show only once the
 * adapter is notified.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_DataInstallApp;
import bradano.freeamazongiftcards.amazongiftcards.R;

public class BradanoAmazon_AdapterInstallAppList extends RecyclerView.Adapter<BradanoAmazon_AdapterInstallAppList.MyViewHolder> {

    /**
     * Read on every bind and count call, with list index equal to adapter position.
     */
    private List<BradanoAmazon_DataInstallApp> app_list;
    /**
     * Set by the constructor and passed to Glide when each logo loads.
     */
    Context context;

    /**
     * Looks up the row's views once, so rebinding a recycled row skips repeated findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_app_title, tv_app_desc, tv_app_point, tv_install;
        ImageView iv_app_icon;

        public MyViewHolder(View view) {
            super(view);
            iv_app_icon=(ImageView)view.findViewById(R.id.iv_app_icon);
            tv_app_title=(TextView)view.findViewById(R.id.tv_app_title);
            tv_app_desc=(TextView)view.findViewById(R.id.tv_app_desc);
            tv_app_point=(TextView)view.findViewById(R.id.tv_app_point);
            tv_install=(TextView)view.findViewById(R.id.tv_install);
        }
    }

    @Override
    public BradanoAmazon_AdapterInstallAppList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kirodamoamazon_item_list_apps, parent, false);

        return new BradanoAmazon_AdapterInstallAppList.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BradanoAmazon_AdapterInstallAppList.MyViewHolder holder, int position) {
        BradanoAmazon_DataInstallApp DataInstallApp = app_list.get(position);
        holder.tv_app_title.setText(DataInstallApp.getAppName());
        holder.tv_app_desc.setText(DataInstallApp.getAppDesc());
        // For a point value of 25 this shows "+ 25" with "Coins" on the line below.
        holder.tv_app_point.setText("+ "+DataInstallApp.getAppPoint()+"\nCoins");
        // Glide loads the logo asynchronously and replaces whatever image a recycled row showed
        // before.
        Glide.with(context).load(DataInstallApp.getAppLogo()).into(holder.iv_app_icon);

        // A TextView must be selected to run a marquee, if the layout sets one on the description.
        holder.tv_app_desc.setSelected(true);

    }

    @Override
    public int getItemCount() {
        return app_list.size();
    }

    public BradanoAmazon_AdapterInstallAppList(List<BradanoAmazon_DataInstallApp> app_list, Context context) {
        this.app_list = app_list;
        this.context=context;
    }
}
