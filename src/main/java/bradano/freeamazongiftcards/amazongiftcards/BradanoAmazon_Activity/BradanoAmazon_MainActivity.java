/*
 * On create, the activity starts the ads and fills two horizontal lists: one offer card per
 * constant image id, and one gift card tier per pair of string-array entries. A card tap becomes
 * an intent for the offer-list activity that carries that card's action name. The points title is
 * written only in onResume and through setActionBarPoint.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Adapter.BradanoAmazon_AdapterOfferList;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Adapter.BradanoAmazon_AdpterGiftCardDifferent;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Adapter.BradanoAmazon_ItemClickListener;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_DataOfferList;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_SetDifferentDataGiftCard;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Constant_Data;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Utils_Data;
import bradano.freeamazongiftcards.amazongiftcards.R;

/**
 * Hosts the spin wheel (in the layout), the offer cards and the gift card tiers, and shows the
 * earned points in the action bar.
 */
public class BradanoAmazon_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kirodamoamazon_activity_main);
        BradanoAmazon_AdShow.loadAdmob(BradanoAmazon_MainActivity.this);
        BradanoAmazon_AdShow.loadInterstitialAd(BradanoAmazon_MainActivity.this);

        List<BradanoAmazon_DataOfferList> offers = new ArrayList<>();
        // Cards follow the order of images, and the tap handler indexes images by position, so
        // card n always maps back to images[n].
        for (Integer image : BradanoAmazon_Constant_Data.images) {
            offers.add(new BradanoAmazon_DataOfferList(image));
        }
        RecyclerView rv_offers = (RecyclerView) findViewById(R.id.recycler_view_offers);
        rv_offers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_offers.setAdapter(new BradanoAmazon_AdapterOfferList(offers, this));
        // Taps come from a touch listener on the list rather than from the adapter; the listener
        // hands back the adapter position under the finger.
        rv_offers.addOnItemTouchListener(new BradanoAmazon_ItemClickListener(this, rv_offers, new BradanoAmazon_ItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The card's drawable name, less its prefix, is the action the offers server lists.
                Intent intent = new Intent(BradanoAmazon_MainActivity.this, BradanoAmazon_InstallOfferAppActivity.class);
                // replace strips every occurrence of the prefix, not only a leading one; for
                // example the second card, tapped at position 1, sends best_vidoes.
                intent.putExtra(BradanoAmazon_Constant_Data.PARAM, getResources().getResourceEntryName(BradanoAmazon_Constant_Data.images[position]).replace("kirodamoamazon_", ""));
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        String[] coins = getResources().getStringArray(R.array.kirodamoamazon_gift_coins);
        String[] dollars = getResources().getStringArray(R.array.kirodamoamazon_gift_dollars);
        List<BradanoAmazon_SetDifferentDataGiftCard> cards = new ArrayList<>();
        // The two arrays are paired by index and the loop runs over coins.length, so dollars needs
        // at least as many entries or dollars[i] throws; any extra dollars entries are ignored.
        // For example, the first pair is the tier shown as 5000 Coins and $5.
        for (int i = 0; i < coins.length; i++) {
            cards.add(new BradanoAmazon_SetDifferentDataGiftCard(coins[i], dollars[i]));
        }
        RecyclerView rv_gift_cards = (RecyclerView) findViewById(R.id.recycler_view_gift_cards);
        rv_gift_cards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_gift_cards.setAdapter(new BradanoAmazon_AdpterGiftCardDifferent(cards, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points earned on other screens, or by an install, show on return.
        setActionBarPoint(BradanoAmazon_Utils_Data.getValue(this, BradanoAmazon_Constant_Data.EarnPoint, "0"));
    }

    /**
     * Public, so the title can be set from outside this activity; the number is used as given, so
     * "120" becomes "120 Points".
     */
    public void setActionBarPoint(String point) {
        getSupportActionBar().setTitle(point + " Points");
    }
}
