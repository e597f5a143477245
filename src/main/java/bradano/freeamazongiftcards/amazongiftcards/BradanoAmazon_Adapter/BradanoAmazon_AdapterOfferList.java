/*
 * Shows offer cards in a RecyclerView, each row an image whose background is the drawable resource
 * id carried by a BradanoAmazon_DataOfferList item. Rows are inflated from
 * kirodamoamazon_list_item_main_activity and cached in MyViewHolder, then bound by position from
 * the list passed to the constructor.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_DataOfferList;
import bradano.freeamazongiftcards.amazongiftcards.R;

public class BradanoAmazon_AdapterOfferList extends RecyclerView.Adapter<BradanoAmazon_AdapterOfferList.MyViewHolder> {

    private List<BradanoAmazon_DataOfferList> app_list;
    Context context;
    /**
     * Being an inner class, the holder reads the adapter's context field, so the constructor must
     * set that field before RecyclerView creates any holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_card;

        public MyViewHolder(View view) {
            super(view);
            Typeface.createFromAsset(context.getAssets(), "IMPACT_0.TTF");
            iv_card=(ImageView)view.findViewById(R.id.iv_main_iamge);

        }
    }

    @Override
    public BradanoAmazon_AdapterOfferList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kirodamoamazon_list_item_main_activity, parent, false);

        return new BradanoAmazon_AdapterOfferList.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BradanoAmazon_AdapterOfferList.MyViewHolder holder, int position) {
        BradanoAmazon_DataOfferList DataOfferList = app_list.get(position);
        // The item holds a drawable resource id, and it is set as the view's background rather
        // than as its image source.
        holder.iv_card.setBackgroundResource(DataOfferList.getImageId());


    }

    @Override
    public int getItemCount() {
        return app_list.size();
    }

    public BradanoAmazon_AdapterOfferList(List<BradanoAmazon_DataOfferList> app_list, Context context) {
        this.app_list = app_list;
        this.context=context;
    }

}
