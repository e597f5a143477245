/*
 * Shows gift card options in a RecyclerView, each row giving a coin price, a dollar label and one
 * shared card image. Rows are inflated from kirodamoamazon_item_list_gift_cards and their views
 * cached in MyViewHolder. onBindViewHolder reads the BradanoAmazon_SetDifferentDataGiftCard at the
 * row's position from the list passed to the constructor.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_SetDifferentDataGiftCard;
import bradano.freeamazongiftcards.amazongiftcards.R;

public class BradanoAmazon_AdpterGiftCardDifferent  extends RecyclerView.Adapter<BradanoAmazon_AdpterGiftCardDifferent.MyViewHolder> {

    private List<BradanoAmazon_SetDifferentDataGiftCard> app_list;
    Context context;

    /**
     * Holds the card image and the two text views that onBindViewHolder fills for each position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_coin, tv_dollar;
        ImageView iv_card;

        public MyViewHolder(View view) {
            super(view);
           iv_card=(ImageView)view.findViewById(R.id.iv_card);
            tv_coin=(TextView)view.findViewById(R.id.tv_coin);
            tv_dollar=(TextView)view.findViewById(R.id.tv_dollar);

        }
    }

    @Override
    public BradanoAmazon_AdpterGiftCardDifferent.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kirodamoamazon_item_list_gift_cards, parent, false);

        return new BradanoAmazon_AdpterGiftCardDifferent.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BradanoAmazon_AdpterGiftCardDifferent.MyViewHolder holder, int position) {
        BradanoAmazon_SetDifferentDataGiftCard SetDifferentDataGiftCard = app_list.get(position);
        // A coin value of "500" shows as "500" with "Coins" on the line below.
        holder.tv_coin.setText(SetDifferentDataGiftCard.getCoin()+"\nCoins");
        // getDollar returns a String, so this calls the text overload of setText rather than the
        // one taking a resource id.
        holder.tv_dollar.setText(SetDifferentDataGiftCard.getDollar());
        // Each row gets the same drawable, so only the text changes from item to item.
        holder.iv_card.setImageResource(R.drawable.giftcardamazon);

    }

    @Override
    public int getItemCount() {
        return app_list.size();
    }

    public BradanoAmazon_AdpterGiftCardDifferent(List<BradanoAmazon_SetDifferentDataGiftCard> app_list, Context context) {
        this.app_list = app_list;
        this.context=context;
    }
}
