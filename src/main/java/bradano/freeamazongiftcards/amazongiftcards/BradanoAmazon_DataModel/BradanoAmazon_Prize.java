/*
 * Pairs a coin reward with a probability and supplies a fixed table of eight such prizes.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel;

import java.util.ArrayList;
import java.util.List;

public class BradanoAmazon_Prize {
    private int mReward;
    private float mProbability;

    public BradanoAmazon_Prize(int reward, float probability) {
        mReward = reward;
        mProbability = probability;
    }

    public float getProbability() {
        return mProbability;
    }

    public int getReward() {
        return mReward;
    }

    /**
     * Builds a new list on each call in a fixed order, so index 1 is always reward 87 with
     * probability .4f, and a caller changing its copy does not affect later calls.
     */
    public static List<BradanoAmazon_Prize> getList() {
        List<BradanoAmazon_Prize> list = new ArrayList<>();
        list.add(new BradanoAmazon_Prize(20,.05f));
        list.add(new BradanoAmazon_Prize(87, .4f));
        list.add(new BradanoAmazon_Prize(42, .1f));
        list.add(new BradanoAmazon_Prize(70, .05f));
        list.add(new BradanoAmazon_Prize(126, .05f));
        list.add(new BradanoAmazon_Prize(170, .4f));
        list.add(new BradanoAmazon_Prize(500,.03f));
        list.add(new BradanoAmazon_Prize(1500,.01f));
        return list;
    }
}
