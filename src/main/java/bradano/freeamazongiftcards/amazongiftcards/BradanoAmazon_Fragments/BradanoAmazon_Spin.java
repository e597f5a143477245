/*
 * Runs a weighted prize wheel: tapping the play text picks a prize by weight, turns the wheel
 * image to that prize's segment, and when the animation ends adds the prize to the point total
 * kept in stored settings and shows a dialog. The chosen prize is held in the static currentReward
 * between runSpin and the animation listener, so the listener depends on runSpin having set it
 * first. Dismissing the dialog clears that field and starts loading a rewarded video ad.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Activity.BradanoAmazon_MainActivity;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel.BradanoAmazon_Prize;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Constant_Data;
import bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_Utils.BradanoAmazon_Utils_Data;
import bradano.freeamazongiftcards.amazongiftcards.R;

public class BradanoAmazon_Spin extends Fragment {

    View view;
    ImageView ivspin;
    TextView tv_play;

    /**
     * Shared by every instance of this fragment; set in runSpin, read when the animation ends, and
     * reset to null once the dialog is dismissed.
     */
    private static BradanoAmazon_Prize currentReward = null;

    // all available rewards
    private static List<BradanoAmazon_Prize> rewards = new ArrayList<>(BradanoAmazon_Prize.getList());

    /**
     * Start angle for the next rotation, kept within 0 to 359 so each spin begins where the wheel
     * was left.
     */
    private float currentAngle = 0f;

    private Random random = new Random();

    private RewardedVideoAd mAd;


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.kirodamoamazon_spin, container, false);

        tv_play = (TextView) view.findViewById(R.id.tv_play);
        ivspin  = (ImageView) view.findViewById(R.id.spin_image_view);

        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        return view;
    }

    private void start() {

        runSpin();
    }

    private void runSpin() {
        // the weights need not sum to one: p is drawn over their total
        double totalProbability = 0.0;
        for (BradanoAmazon_Prize reward : rewards)
            totalProbability += reward.getProbability();
        // p is uniform in [0, total); with weights 0.5, 0.3 and 0.2 and p = 0.6, the loop below
        // passes 0.5, then stops at 0.8 and picks the second prize.
        final double p = random.nextDouble() * totalProbability;
        Log.d("p", "" + p);

        // golden-wheel algorithm (deciding of the winning part based on the available ones)
        double cumulativeProbability = 0.0;
        // Fallback kept when no cumulative sum exceeds p; the list must not be empty or get(0)
        // throws.
        currentReward = rewards.get(0);

        for (BradanoAmazon_Prize reward : rewards) {
            cumulativeProbability += reward.getProbability();
            if (p < cumulativeProbability) {
                currentReward = reward;
                break;
            }
        }
        Log.d("TAG", "reward " + currentReward.getReward());
        Log.d("TAG", "size " + rewards.size());

        // three full turns, then stop on the winning segment
        float processedTargetAngle = (1080 + (-(rewards.indexOf(currentReward) * 360 / rewards.size())) - 360 / rewards.size());
        currentReward = rewards.get(rewards.indexOf(currentReward));


        // The target angle above uses integer division: with 8 prizes and index 2 it is 1080 - 90
        // - 45 = 945 degrees, and currentAngle then becomes 945 % 360 = 225; the pivot is the
        // image centre.
        final RotateAnimation rotate = new RotateAnimation(currentAngle, processedTargetAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillEnabled(true);
        // Filling before and after keeps the wheel drawn at the start angle before running and at
        // the final angle once stopped, since a RotateAnimation does not change the view's own
        // rotation.
        rotate.setFillBefore(true);
        rotate.setFillAfter(true);
        // Duration is 1500 to 6499 ms, so the wheel covers the same angle at a random speed.
        rotate.setDuration(random.nextInt(5000) + 1500);

        rotate.setAnimationListener(new SpinAnimationListener());

        ivspin.startAnimation(rotate);

        currentAngle = processedTargetAngle % 360;
    }

    /**
     * Credits the prize only once the wheel has stopped, so the shown result and the added points
     * match.
     */
    class SpinAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
            // Anything thrown, such as a null activity after the fragment is detached or a
            // non-numeric stored total, is swallowed; a failure after the save keeps the added
            // points but shows no dialog.
            try {
                // Points are stored as a string with "0" for a missing value; a stored "40" plus a
                // prize of 10 saves "50".
                int prev_point = Integer.parseInt(BradanoAmazon_Utils_Data.getValue(getActivity(), BradanoAmazon_Constant_Data.EarnPoint,"0"));
                int total = prev_point + currentReward.getReward();
                BradanoAmazon_Utils_Data.setValue(getActivity(), BradanoAmazon_Constant_Data.EarnPoint,"" + total);

                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.kirodamoamazon_dialog_earn_points);
                // Not cancelable, so the okay button is the only way out, and it also starts the
                // ad.
                dialog.setCancelable(false);

                TextView tv_earn_point = (TextView)dialog.findViewById(R.id.tv_earn_point);
                tv_earn_point.setText("You have earn +" + currentReward.getReward() + " point");

                ((BradanoAmazon_MainActivity)getActivity()).setActionBarPoint(BradanoAmazon_Utils_Data.getValue(getActivity(), BradanoAmazon_Constant_Data.EarnPoint,"0"));

                TextView tv_okay = (TextView)dialog.findViewById(R.id.tv_okay);
                tv_okay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        currentReward = null;
                        watchAdmobRewardVideo();
                    }
                });
                dialog.show();

            }catch (Throwable ex){}
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
    }

    /**
     * Shows a progress dialog, then loads a rewarded video; the listener closes the progress on
     * load or failure and shows the ad as soon as it loads. The video's reward callbacks only log
     * and add no points.
     */
    private void watchAdmobRewardVideo() {

        BradanoAmazon_Utils_Data.showProgress(getActivity(), "Please wait");

        this.mAd=MobileAds.getRewardedVideoAdInstance( getActivity());
        mAd.loadAd(getResources().getString(R.string.reward_video), new AdRequest.Builder().build());
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem reward) {
                Log.e("Video","onRewarded");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("Video","onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("Video","onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("Video","onRewardedVideoAdFailedToLoad");
                BradanoAmazon_Utils_Data.dismissDialog();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("Video","onRewardedVideoAdLoaded");
                BradanoAmazon_Utils_Data.dismissDialog();
                mAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.e("Video","onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.e("Video","onRewardedVideoStarted");
            }
        });
    }
}
