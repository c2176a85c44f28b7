/*
 * Runs the paid bonus shop and the free daily/weekly missions dialog, granting rewards by changing
 * the shared CharacterData and saving it. The constructor connects a Play Billing client, and once
 * setup succeeds it loads product details into skuDetails, which launchPurchase needs. A buy
 * button stores its offer code in pendingPurchase before launching. The single purchase listener
 * reads that code to pick the reward, consumes the purchase and updates the views. Both dialogs
 * assign the same view fields, so rewards and animations land in whichever dialog last assigned
 * them, and one-per-day offers are tracked as flag characters in player.itemsPurchasedToday.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BonusShop {
    /**
     * The bonus shop dialog, rebuilt on each showBonusShop call and dismissed either by its OK
     * button or by collecting the bonus chest.
     */
    Dialog bonusDialog;
    /**
     * Missions dialog built by showDailyBonus. Touches outside it do not cancel it, so only its OK
     * button closes it.
     */
    Dialog dailyDialog;
    Context context;
    /**
     * Banner text of the bonus shop dialog, assigned in showBonusShop. The purchase listener
     * writes results here, and it stays null until the shop has been shown once, which is why the
     * no-purchases branch checks it.
     */
    public TextView messageText;

    Typeface typeface;

    /**
     * Offer buttons whose ids do not follow their names: button3Image is R.id.image0 and
     * button4Image is R.id.image3. Both dialogs reassign them, and the purchase listener toggles
     * whichever set was assigned last.
     */
    ImageView  button3Image, button1Image,
            button2Image, button4Image;

    ImageView chestImage;

    /**
     * Set true only when billing setup reports OK. Every paid button checks it and shows Offline
     * NA while it is false.
     */
    boolean billingReady = false;
    /**
     * Offer code of the purchase in flight: 1 to 4 are daily offers and 5 to 7 limited boosts (5
     * karma, 6 exp, 7 RP). It is set by a click handler before launchPurchase and read by
     * onPurchasesUpdated, and 0 matches no reward. Codes 1 and 7 share button1Image, 2 and 5 share
     * button2Image, and 3 and 6 share button3Image.
     */
    int pendingPurchase = 0;
    /**
     * When true, reward handlers write before-and-after values into the caller's goldLabel and
     * statusText instead of the plain total.
     */
    boolean showDetails = false;
    BillingClient billingClient;

    Calendar cal = Calendar.getInstance();
    /**
     * Day of year read once at construction. Purchases are refused while player.choiceCount equals
     * it, and the value does not change for the life of this object.
     */
    int dayOfYear = 0;
    TextView goldText;
    TextView goldText2;
    TextView legendaryText;
    TextView manaText;
    TextView energyText;
    ImageView legendaryOrbImage, lootBagOrbImage;
    /**
     * Product details keyed by SKU string, filled by queryProducts after billing setup.
     * launchPurchase does nothing while this map is empty.
     */
    private Map<String,
            SkuDetails> skuDetails = new HashMap<>();

    /**
     * Tab currently shown by the open dialog, reset to true whenever either dialog is built. In
     * the shop it chooses daily or limited SKUs. In the missions dialog it chooses between daily
     * and weekly rewards for button1Image and button3Image.
     */
    boolean dailyTab = true;
    /**
     * Each flag is set true when its dialog is shown and set false only by that dialog's OK
     * button.
     */
    boolean bonusShowing = false, dailyShowing = false;

    /**
     * Views owned by the caller's screen, refreshed with the new gold or energy after a reward.
     */
    TextView statusText, goldLabel;

    /**
     * Player state changed by every reward and persisted with saveAll after each change.
     */
    CharacterData player;

    /**
     * Overlay images that play the reward_anim frame animation next to a counter. They are rebound
     * per dialog, like the buttons.
     */
    ImageView energyAnimImage, goldAnimImage, gold2AnimImage,
            manaAnimImage, legendaryAnimImage;

    /**
     * Stores the caller's views and starts the billing connection at once, so billingReady may
     * still be false when a dialog first opens. lOrb and lsOrb are orb images refreshed by the
     * card-upgrade reward, and lsOrb may be null, which that path checks.
     */
    public BonusShop(Context c, CharacterData player, TextView gl, TextView st,
                     boolean sd, ImageView lOrb, ImageView lsOrb)
    {
        context = c;
        AnimationUtils.loadAnimation(context, R.anim.shrink);
        AnimationUtils.loadAnimation(context,R.anim.grow);
        goldLabel = gl;
        statusText = st;

        showDetails = sd;
        legendaryOrbImage = lOrb;
        lootBagOrbImage = lsOrb;
        dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        this.player = player;
        // The listener given here receives every purchase result for all seven products. It maps
        // the result back to a reward only through pendingPurchase.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        Log.d("blah", "onPurchaseUpdated called");
                        // Re-shows the button that the click handler hid before the result is
                        // inspected, so a failed or cancelled flow leaves it tappable. Each
                        // success branch below hides it again.
                        if(pendingPurchase == 4) button4Image.setVisibility(View.VISIBLE);
                        if(pendingPurchase == 3) button3Image.setVisibility(View.VISIBLE);
                        if(pendingPurchase == 2) button2Image.setVisibility(View.VISIBLE);
                        if(pendingPurchase == 1) button1Image.setVisibility(View.VISIBLE);
                        if(pendingPurchase == 5) button2Image.setVisibility(View.VISIBLE);
                        if(pendingPurchase == 6) button3Image.setVisibility(View.VISIBLE);
                        if(pendingPurchase == 7) button1Image.setVisibility(View.VISIBLE);
                        // Every returned purchase is handled with the same pendingPurchase code.
                        // The reward therefore depends on which button was pressed, not on the SKU
                        // inside the purchase.
                        if(purchases!=null)
                            for(Purchase purchase : purchases)
                            {
                                // Consuming a one-time product lets the player buy it again. The
                                // token identifies this purchase to the billing service.
                                ConsumeParams consumeParams =
                                        ConsumeParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();


                                // Left empty: the consume result is not inspected. The reward
                                // below is granted right after the request is sent, without
                                // waiting for the response.
                                ConsumeResponseListener listener = new ConsumeResponseListener() {
                                    @Override
                                    public void onConsumeResponse(BillingResult result, String outToken) {
                                    }
                                };

                                // Only an OK result with state PURCHASED grants a reward. An OK
                                // result with a pending purchase falls through to the final else,
                                // which logs an error and clears pendingPurchase.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    billingClient.consumeAsync(consumeParams, listener);
                                    Log.d("blah", "Consuming called");
                                    // Handle the success of the consume operation.
                                    if (pendingPurchase == 1)
                                    {
                                        Log.d("blah", "Consuming gold done");
                                        // Example: 2500 gold and coins 1 become 12500 gold and
                                        // coins 2, so the next time the shop opens the label reads
                                        // available 1x.
                                        player.gold += 10000;
                                        player.coins ++;
                                        button1Image.setVisibility(View.INVISIBLE);
                                        goldLabel.setText(""+ player.gold);
                                        if(showDetails)
                                            goldLabel.setText("Player gold: " + (player.gold -10000) + " -> " + player.gold);

                                        // One flag character per daily offer
                                        String substr = player.itemsPurchasedToday.substring(1);
                                        // Position 0 marks the gold pack as bought today.
                                        // showBonusShop and the daily tab hide button1Image when
                                        // it is 1; for example, 00000 becomes 10000.
                                        player.itemsPurchasedToday = "1" + substr;
                                        Log.d("blah", " items_purchased_today: "+player.itemsPurchasedToday);
                                        player.saveAll(context);

                                        messageText.setText("10000 gold added!");
                                        messageText.setTextColor(Color.parseColor("#FFD700"));
                                        // goldText2 counts up from the old total over one second,
                                        // while goldText jumps straight to the new one.
                                        animateCount(goldText2, player.gold -10000, 10000);
                                        goldText.setText(""+ player.gold);

                                        // The cast relies on reward_anim being a frame animation
                                        // drawable; start plays it once on this overlay next to
                                        // the counter.
                                        gold2AnimImage.setBackgroundResource(R.drawable.reward_anim);
                                        AnimationDrawable goldFrameAnimation =
                                                (AnimationDrawable)gold2AnimImage.getBackground();
                                        goldFrameAnimation.start();
                                    }
                                    if (pendingPurchase == 2)
                                    {
                                        Log.d("blah", "Consuming mana and daysTravelled done");
                                        // Adds 30 to defenseValue, which is shown as mana, and
                                        // lowers dayCount by 100. Energy is displayed as 80 -
                                        // dayCount, so it rises by 100. The cap acts only if
                                        // dayCount started above 130: for example, 150 drops to 50
                                        // and is then capped at 30.
                                        player.defenseValue += 30;
                                        player.dayCount -=100;
                                        if(player.dayCount > 30) player.dayCount = 30;

                                        //BACKPACK ITEMS
                                        Random rg = new Random();

                                        // nextInt(5) picks a rune type from 0 to 4. The second
                                        // constructor argument is 0 here and 2 for the gold member
                                        // rune.
                                        int runeIndex = rg.nextInt(5);
                                        Rune itemGenerated = new Rune(runeIndex, 0);

                                        runeIndex = rg.nextInt(5);
                                        Rune itemGenerated2 = new Rune(runeIndex, 0);

                                        //backpack -> rune
                                        if(player.runeCount == 0)
                                        {
                                            // An empty backpack gets a new one-element array.
                                            // Otherwise the rune goes through
                                            // CharacterData.appendToken, and runeCount is
                                            // incremented alongside.
                                            player.runes = new Rune[1];
                                            player.runes[0] = itemGenerated;
                                            player.runeCount = 1;
                                        }
                                        else
                                        {
                                            player.runes = CharacterData.appendToken(player.runes,
                                                    itemGenerated);
                                            player.runeCount ++;
                                        }

                                        // Repeats the same insertion for the second random rune.
                                        if(player.runeCount == 0)
                                        {
                                            player.runes = new Rune[1];
                                            player.runes[0] = itemGenerated2;
                                            player.runeCount = 1;
                                        }
                                        else
                                        {
                                            player.runes = CharacterData.appendToken(player.runes,
                                                    itemGenerated2);
                                            player.runeCount ++;
                                        }
                                        button2Image.setVisibility(View.INVISIBLE);
                                        // Remaining energy out of 80; for example, dayCount 30
                                        // reads 50/80.
                                        statusText.setText((80 - player.dayCount) + "/80");
                                        if(showDetails)
                                            statusText.setText("Player energy: " +
                                                    (80 - player.dayCount - 100) + " -> "
                                                    + (80 - player.dayCount) +
                                                    "\nMana: " + (player.defenseValue - 20) +
                                                    " -> " + player.defenseValue +
                                                    "\nFound 3 cards -> reveal in shop.");

                                        // Sets position 1, the mana and energy offer flag: keep
                                        // character 0, write 1, then keep everything from index 2
                                        // on.
                                        String substr = player.itemsPurchasedToday.substring(0, 1);
                                        player.itemsPurchasedToday = substr + "1" + player.itemsPurchasedToday.substring(2);
                                        Log.d("blah", " items_purchased_today: "+player.itemsPurchasedToday);
                                        player.saveAll(context);

                                        messageText.setText("Mana, energy and runes!");
                                        messageText.setTextColor(Color.parseColor("#FFD700"));
                                        animateCount(manaText, player.defenseValue - 5, 5);
                                        animateCount(energyText, 80 - player.dayCount - 100, 100);

                                        // Both overlays play together, one beside the energy
                                        // counter and one beside the mana counter.
                                        energyAnimImage.setBackgroundResource(R.drawable.reward_anim);
                                        AnimationDrawable energyFrameAnimation =
                                                (AnimationDrawable)energyAnimImage.getBackground();
                                        energyFrameAnimation.start();

                                        manaAnimImage.setBackgroundResource(R.drawable.reward_anim);
                                        AnimationDrawable manaFrameAnimation =
                                                (AnimationDrawable)manaAnimImage.getBackground();
                                        manaFrameAnimation.start();
                                    }
                                    if(pendingPurchase == 3)
                                    {
                                        Log.d("blah", "Consuming card upgrade");

                                        // Two card upgrades (orbCount) and two major loot bags
                                        // (boltCount), matching the offer text on the daily tab.
                                        player.orbCount += 2;
                                        player.boltCount += 2;
                                        button3Image.setVisibility(View.INVISIBLE);

                                        if(showDetails)
                                            statusText.setText("Card upgrade and major loot bag " +
                                                    "now on world map top right corner!");

                                        // Position 4 is the card-upgrade flag. substring(0, 4) and
                                        // substring(5) need at least five characters, and
                                        // showBonusShop pads shorter strings before any purchase
                                        // can start.
                                        String substr = player.itemsPurchasedToday.substring(0, 4);
                                        player.itemsPurchasedToday = substr + "1" + player.itemsPurchasedToday.substring(5);
                                        Log.d("blah", " items_purchased_today: "+player.itemsPurchasedToday);
                                        Log.d("blah", " Player card upgrades: "+player.orbCount);
                                        player.saveAll(context);

                                        messageText.setText("Card upgrades & major loots!");
                                        messageText.setTextColor(Color.parseColor("#FFD700"));

                                        legendaryAnimImage.setBackgroundResource(R.drawable.reward_anim);
                                        AnimationDrawable legendaryFrameAnimation =
                                                (AnimationDrawable)legendaryAnimImage.getBackground();
                                        legendaryFrameAnimation.start();

                                        // The orb shows one of three images by count: 1, 2, or 3
                                        // and more. A count of 0 or less leaves the image as it
                                        // was.
                                        legendaryText.setText(""+player.orbCount);
                                        if(player.orbCount > 0)
                                            legendaryOrbImage.setVisibility(View.VISIBLE);
                                        if(player.orbCount == 1)
                                            legendaryOrbImage.setImageResource(R.drawable.legendary_orb);
                                        if(player.orbCount == 2)
                                            legendaryOrbImage.setImageResource(R.drawable.legendary_orb2);
                                        if(player.orbCount >= 3)
                                            legendaryOrbImage.
                                                    setImageResource(R.drawable.legendary_orb3);

                                        // The loot bag orb is optional in the constructor, so it
                                        // is updated only when one was passed.
                                        if(lootBagOrbImage!=null)
                                        {
                                            if(player.boltCount > 0)
                                                lootBagOrbImage.setVisibility(View.VISIBLE);
                                            if(player.boltCount == 2)
                                                lootBagOrbImage.setImageResource(R.drawable.major_lootbag_orb2);
                                            if(player.boltCount >= 3)
                                                lootBagOrbImage.
                                                        setImageResource(R.drawable.major_lootbag_orb3);
                                        }
                                    }
                                    if (pendingPurchase == 4)
                                    {
                                        Log.d("blah", "Consuming gold member");
                                        // backstoryCount 1 marks gold membership. It turns
                                        // button4Image into a free 500 gold collect and raises the
                                        // mission chest reward to 500.
                                        player.backstoryCount = 1;
                                        player.gold += 10000;

                                        //BACKPACK ITEMS
                                        Random rg = new Random();

                                        int runeIndex = rg.nextInt(5);
                                        // The member rune uses second argument 2 instead of the 0
                                        // given to the mana offer's runes.
                                        Rune itemGenerated = new Rune(runeIndex, 2);

                                        if(player.runeCount == 0)
                                        {
                                            player.runes = new Rune[1];
                                            player.runes[0] = itemGenerated;
                                            player.runeCount = 1;
                                        }
                                        else
                                        {
                                            player.runes = CharacterData.appendToken(player.runes,
                                                    itemGenerated);
                                            player.runeCount ++;
                                        }

                                        button4Image.setVisibility(View.INVISIBLE);
                                        if(showDetails)
                                            statusText.setText("You are now a gold member!");

                                        // Position 2 is shared by this offer and the member's free
                                        // 500 gold collect. Buying membership therefore also uses
                                        // up today's 500 gold claim, because button4Image stays
                                        // hidden while the flag is 1.
                                        String substr = player.itemsPurchasedToday.substring(0, 2);
                                        player.itemsPurchasedToday = substr + "1" + player.itemsPurchasedToday.substring(3);
                                        Log.d("blah", " items_purchased_today: "+player.itemsPurchasedToday);
                                        player.saveAll(context);

                                        animateCount(goldText2, player.gold -10000, 10000);
                                        goldText.setText(""+player.gold);
                                        messageText.setText("You are a Gold member!");
                                        messageText.setTextColor(Color.parseColor("#FFD700"));
                                        // Opens a separate info dialog over the shop. It reuses
                                        // the typeface field that showBonusShop loaded.
                                        showGoldMemberDialog();

                                    }
                                    if (pendingPurchase == 5)
                                    {
                                        Log.d("blah", "Consuming karma 2x");

                                        // The limited tab hides the karma button while campSlot is
                                        // above zero. The three boost offers set no flag in
                                        // itemsPurchasedToday.
                                        player.campSlot += 7200;
                                        button2Image.setVisibility(View.INVISIBLE);

                                        player.saveAll(context);
                                        messageText.setText("2x KARMA activated!");
                                        messageText.setTextColor(Color.parseColor("#FFD700"));
                                    }
                                    if (pendingPurchase == 6)
                                    {
                                        Log.d("blah", "Consuming exp 2x");

                                        // Same pattern for the exp boost: comboMultiplier above
                                        // zero hides button3Image on the limited tab.
                                        player.comboMultiplier += 7200;
                                        button3Image.setVisibility(View.INVISIBLE);

                                        player.saveAll(context);
                                        messageText.setText("2x EXP activated!");
                                        messageText.setTextColor(Color.parseColor("#FFD700"));
                                    }

                                    if (pendingPurchase == 7)
                                    {
                                        Log.d("blah", "Consuming rp 2x");

                                        // Same pattern for the RP boost on button1Image, keyed on
                                        // flavorEight.
                                        player.flavorEight += 7200;
                                        button1Image.setVisibility(View.INVISIBLE);

                                        player.saveAll(context);
                                        messageText.setText("2x RP activated!");
                                        messageText.setTextColor(Color.parseColor("#FFD700"));
                                    }
                                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                                    // Handle an error caused by a user cancelling the purchase flow.
                                    messageText.setText("Cancelled");
                                    // Clearing pendingPurchase means a later result with code 0
                                    // matches no reward branch. The generic error branch below
                                    // does the same.
                                    Log.d("blah", "USER CANCELLED");
                                    pendingPurchase = 0;
                                } else {
                                    Log.d("blah", "OTHER ERROR");
                                    pendingPurchase = 0;
                                }
                            }
                        else
                        {
                            // Without a purchase list there is nothing to consume. messageText can
                            // still be null here if the shop dialog was never built.
                            if(messageText!=null) messageText.setText("Cancelled");
                            pendingPurchase = 0;
                        }
                    }
                })
                .enablePendingPurchases()
                .build();
        // The connection is asynchronous. Until onBillingSetupFinished reports OK, billingReady
        // stays false and skuDetails stays empty.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // NO-OP
            }

            // Called when the billing setup has finished
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("blah", "here billing Client is not ready to be used");
                // Only an OK setup enables purchases; any other code leaves billingReady false.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("blah", "here billing Client is ready to be used");
                    billingReady = true;
                    // Reapplies sticky immersive fullscreen to the activity window, hiding the
                    // status and navigation bars. The instanceof check avoids a ClassCastException
                    // when the shop was built with a non-activity context.
                    if(context instanceof Activity)
                        ((Activity)context).
                            getWindow().
                                getDecorView().
                                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                    // Product details are requested only after a successful setup, because the
                    // query needs a connected client.
                    queryProducts();

                }
            }
        });
    }
    /**
     * Requests details for the seven product ids used by the buy buttons, one per pendingPurchase
     * code, with no numeric suffix for code 1. It caches them by SKU. The response arrives
     * asynchronously, and on a non-OK code the map is left unchanged.
     */
    public void queryProducts(){
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        ArrayList<String> skuList = new ArrayList<> ();
        skuList.add("com.example.buttonclick");
        skuList.add("com.example.buttonclick2");
        skuList.add("com.example.buttonclick3");
        skuList.add("com.example.buttonclick4");
        skuList.add("com.example.buttonclick5");
        skuList.add("com.example.buttonclick6");
        skuList.add("com.example.buttonclick7");

        params.setSkusList(skuList).setType("inapp");

        // Make asynchronous call
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Process the result
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // A later response overwrites entries that have the same SKU key instead of
                    // adding duplicates.
                    for(SkuDetails skudet: skuDetailsList)
                        skuDetails.put(skudet.getSku(), skudet);
                }
            }});
    }

    /**
     * Updates the text every 20 ms and then writes the exact end value in onFinish. Because the
     * remaining time is divided by 1100, the first tick already shows about 9 percent. For
     * increment 10000 the text starts near +909, reads about +5454 with 500 ms left, and ends at
     * +10000.
     */
    void animateCount(final TextView text, final int initialValue, final int increment){
        // Counts the text up from initialValue to initialValue + increment over one second
        new CountDownTimer(1000, 20) {
            public void onTick(long millisUntilFinished) {
                double d = ((double)millisUntilFinished)/((double)1000+100);
                int value = initialValue + (int) Math.floor(increment * (1.0-d));
                text.setText("" + value);
            }

            public void onFinish() {
                text.setText(""+(initialValue+increment));
            }
        }.start();
    }

    /**
     * Opens the purchase screen for one SKU, casting context to Activity. The caller must set
     * pendingPurchase first, because the result is routed by that code. If no details have arrived
     * yet, nothing is launched and the button hidden by the click handler stays hidden.
     */
    public void launchPurchase(String sku)
    {
        Log.d("blah","Starting purchase flow");
        if(skuDetails.size() > 0) {

            BillingFlowParams purchaseParams = null;
            BillingFlowParams.Builder purchaseParamsBuilder = BillingFlowParams.newBuilder();
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            purchaseParamsBuilder.setSkuDetails(skuDetails.get(sku));
            purchaseParams = purchaseParamsBuilder.build();


            Log.d("blah", "Inside purchase flow");
            int responseCode = (billingClient.launchBillingFlow((Activity) context, purchaseParams)).getResponseCode();
            Log.d("blah", "responseCode" + responseCode);
            // On a non-OK launch the hidden button is shown again, using the same code-to-button
            // mapping as the listener. On OK the outcome arrives later in onPurchasesUpdated.
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                Log.d("blah", "buy error buttonClicked:" + pendingPurchase);
                if (pendingPurchase == 1) button1Image.setVisibility(View.VISIBLE);
                if (pendingPurchase == 2) button2Image.setVisibility(View.VISIBLE);
                if (pendingPurchase == 3) button3Image.setVisibility(View.VISIBLE);
                if (pendingPurchase == 4) button4Image.setVisibility(View.VISIBLE);
                if (pendingPurchase == 5) button2Image.setVisibility(View.VISIBLE);
                if (pendingPurchase == 6) button3Image.setVisibility(View.VISIBLE);
                if (pendingPurchase == 7) button1Image.setVisibility(View.VISIBLE);
            } else
                    Log.d("blah","need to consume???");
        }
    }

    ///DIALOG MENU
    public void showBonusShop() {
        // Builds a fresh dialog on each call and rebinds the shared view fields to it, so the
        // purchase listener updates this dialog. The layout sets the initial visibility, and the
        // code below hides whatever today's flags and counters rule out.
        bonusDialog = new Dialog(context);
        bonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bonusDialog.setContentView(R.layout.dialog_window_bonusshop);
        bonusDialog.setCanceledOnTouchOutside(false);
        bonusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Handler handler = new Handler();
        final TextView t0 = (TextView)bonusDialog.findViewById(R.id.text0);
        final TextView t = (TextView)bonusDialog.findViewById(R.id.text);
        final TextView t1 = (TextView)bonusDialog.findViewById(R.id.text1);
        final TextView t2 = (TextView) bonusDialog.findViewById(R.id.text2);
        final TextView t3 = (TextView) bonusDialog.findViewById(R.id.text3);
        final TextView t4 = (TextView)bonusDialog.findViewById(R.id.text4);
        final TextView textRedeemTimer = (TextView)bonusDialog.findViewById(R.id.textRedeemTimer);
        final ImageView bDaily = (ImageView) bonusDialog.findViewById(R.id.imageDaily);
        final ImageView bLimited = (ImageView) bonusDialog.findViewById(R.id.imageLimited);
        dailyTab = true;
        energyAnimImage = (ImageView) bonusDialog.findViewById(R.id.imageEnergyAnim);
        goldAnimImage = (ImageView) bonusDialog.findViewById(R.id.imageGoldAnim);
        gold2AnimImage = (ImageView) bonusDialog.findViewById(R.id.imageGold2Anim);
        manaAnimImage = (ImageView) bonusDialog.findViewById(R.id.imageManaAnim);
        legendaryAnimImage = (ImageView) bonusDialog.findViewById(R.id.imageLegendaryAnim);

        goldText = (TextView)bonusDialog.findViewById(R.id.textGold);
        goldText2 = (TextView)bonusDialog.findViewById(R.id.textGold2);
        legendaryText = (TextView)bonusDialog.findViewById(R.id.textLegendary);
        energyText = (TextView)bonusDialog.findViewById(R.id.textEnergy);
        manaText = (TextView)bonusDialog.findViewById(R.id.textMana);

        // messageText and t are the same R.id.text view, so listener results and click-handler
        // messages share one line.
        messageText = (TextView)bonusDialog.findViewById(R.id.text);
        final ImageView iOK = (ImageView) bonusDialog.findViewById(R.id.imageOK);

        //Button Actions Collect
        button1Image = (ImageView) bonusDialog.findViewById(R.id.image);
        button2Image = (ImageView) bonusDialog.findViewById(R.id.image2);
        button4Image = (ImageView) bonusDialog.findViewById(R.id.image3);
        // The free bonus chest, shown only when a redeem slot is open.
        chestImage = (ImageView) bonusDialog.findViewById(R.id.image4);
        button3Image = (ImageView) bonusDialog.findViewById(R.id.image0);
        final ImageView image5ChestSpecialDone = (ImageView) bonusDialog.findViewById(R.id.image5Done);


        final ImageView image0 = (ImageView) bonusDialog.findViewById(R.id.imageBgd);
        final ImageView image0x = (ImageView) bonusDialog.findViewById(R.id.imagebgd);
        final ImageView image0xx = (ImageView) bonusDialog.findViewById(R.id.imagebgd3);
        final ImageView image0xxx = (ImageView) bonusDialog.findViewById(R.id.imagebgd0);
        final ImageView image0x3 = (ImageView) bonusDialog.findViewById(R.id.imagebgd2);

        final ImageView image2Done = (ImageView) bonusDialog.findViewById(R.id.image2Done);
        final ImageView image4Done = (ImageView) bonusDialog.findViewById(R.id.image4Done);

        // BONUSSHOP
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        // The typeface is kept in a field so that showGoldMemberDialog can reuse it.
        t0.setTypeface(typeface);
        t.setTypeface(typeface);
        t1.setTypeface(typeface);
        t2.setTypeface(typeface);
        t3.setTypeface(typeface);
        t4.setTypeface(typeface);
        textRedeemTimer.setTypeface(typeface);
        goldText.setTypeface(typeface);
        goldText2.setTypeface(typeface);
        energyText.setTypeface(typeface);
        manaText.setTypeface(typeface);
        legendaryText.setTypeface(typeface);

        goldText.setText(""+player.gold);
        goldText2.setText(""+player.gold);
        energyText.setText("" + (80-player.dayCount));
        manaText.setText("" + player.defenseValue);
        legendaryText.setText(""+ player.orbCount);

        // coins counts gold packs bought, and at 3 the offer is retired. For example, coins 1
        // reads available 2x.
        t1.setText("+10000 gold (available "+(3-player.coins)+"x)");
        if(player.coins == 3)
        {
            button1Image.setVisibility(View.INVISIBLE);
            t1.setText("Thanks for purchase!");
        }


        // Pads the string so it holds all five flags: 0000 becomes 000000, which makes charAt(4)
        // valid. The string must already have at least four characters, because charAt(3) is read
        // below.
        if(player.itemsPurchasedToday.length() <= 4) player.itemsPurchasedToday = player.itemsPurchasedToday + "00";

        // Flag positions: 0 is the gold pack, 1 the mana and energy offer, 2 membership or the
        // member's 500 gold, 3 a digit counting redeemed chests, and 4 the card upgrade.
        if(player.itemsPurchasedToday.charAt(0) == '1')
            button1Image.setVisibility(View.INVISIBLE);
        if(player.itemsPurchasedToday.charAt(1) == '1')
            button2Image.setVisibility(View.INVISIBLE);
        if(player.itemsPurchasedToday.charAt(2) == '1')
            button4Image.setVisibility(View.INVISIBLE);

        // The fourth character counts the daily bonus chests already redeemed
        int redeemCounter = Character.getNumericValue(player.itemsPurchasedToday.charAt(3));
        // Starts true and is cleared by any rule below that finds the chest locked. If no rule
        // applies, the chest can be collected now.
        boolean collectChestAfters = true;
        int redeemTimer = 0;


        // Three chests a day unlock at redeemTicks 240, 480 and 720, each only after the previous
        // one was collected. Ticks 100 gives a timer of 140 and shows 1/3. Ticks 300 with counter
        // 0 matches no rule, so the first chest is collectable. Ticks 300 with counter 1 waits 180
        // more.
        if(player.redeemTicks < 240)
        {
            t4.setText("Redeem daily bonus 1/3");
            redeemTimer = 240 - player.redeemTicks;
            collectChestAfters = false;
        }
        if(player.redeemTicks >=240 && player.redeemTicks < 480 && redeemCounter >= 1)
        {
            redeemTimer = 480 - player.redeemTicks;
            t4.setText("Redeem daily bonus 2/3");
            collectChestAfters = false;
        }
        if(player.redeemTicks >=480 && player.redeemTicks < 720 && redeemCounter >= 2)
        {
            redeemTimer = 720 - player.redeemTicks;
            t4.setText("Redeem daily bonus 3/3");
            collectChestAfters = false;
        }
        // All three chests are collected after the last threshold: the timer text is cleared, the
        // done image is shown and the chest stays hidden.
        if(player.redeemTicks >=720 && redeemCounter >= 3)
        {
            textRedeemTimer.setText("");
            t4.setText("New bonus tomorrow.");

            image5ChestSpecialDone.setImageResource(R.drawable.actions_collected);
            collectChestAfters = false;
        }

        // Shows the remaining ticks as m:ss by dividing by 60 and taking the remainder, padding
        // single-digit seconds with a zero. For example, 125 shows 2:05 and 140 shows 2:20.
        if(redeemTimer > 0) {
            int seconds = redeemTimer % 60;
            if(seconds > 9)
                textRedeemTimer.setText("" + redeemTimer / 60 + ":" + seconds);
            else
                textRedeemTimer.setText("" + redeemTimer / 60 + ":0" + seconds);
        }
        // Collectable: clears the timer text and shows the chest.
        if(collectChestAfters)
        {
            textRedeemTimer.setText("");
            image5ChestSpecialDone.setImageResource(R.drawable.actions_collected);
            chestImage.setVisibility(View.VISIBLE);
        }
        else
        {
            chestImage.setVisibility(View.INVISIBLE);
        }


        // The card-upgrade flag hides button3Image on the daily tab, which is the tab the dialog
        // opens on.
        if(player.itemsPurchasedToday.charAt(4) == '1')
            button3Image.setVisibility(View.INVISIBLE);

        // Gold members see button4Image as a collect button for the free 500 gold instead of the
        // membership offer.
        if(player.backstoryCount == 1)
        {
            button4Image.setImageResource(R.drawable.actions_collect);
            t3.setText("+500 gold (Gold member)");
            image0xx.setImageResource(R.drawable.bonus_menu_background3);
        }
        // Acts only when the limited tab is showing. It re-shows all four buttons, hides each one
        // whose flag is set, and restores the daily backgrounds and texts.
        bDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dailyTab)
                {
                    dailyTab = true;
                    image0.setImageResource(R.drawable.dialog_window_black_xxl_dailyx);
                    t.setText("Free daily bonus/money shop");
                    button1Image.setVisibility(View.VISIBLE);
                    button4Image.setVisibility(View.VISIBLE);
                    button3Image.setVisibility(View.VISIBLE);
                    button2Image.setVisibility(View.VISIBLE);

                    if(player.itemsPurchasedToday.charAt(0) == '1')
                        button1Image.setVisibility(View.INVISIBLE);
                    if(player.itemsPurchasedToday.charAt(1) == '1')
                        button2Image.setVisibility(View.INVISIBLE);
                    if(player.itemsPurchasedToday.charAt(2) == '1')
                        button4Image.setVisibility(View.INVISIBLE);
                    if(player.itemsPurchasedToday.charAt(4) == '1')
                        button3Image.setVisibility(View.INVISIBLE);

                    image4Done.setImageResource(R.drawable.actions_collected);
                    image2Done.setImageResource(R.drawable.actions_collected);
                    image0x.setImageResource(R.drawable.bonus_menu_background1);
                    image0x3.setImageResource(R.drawable.bonus_menu_background2);
                    // The default background is the membership offer, and gold members get the
                    // collect background instead.
                    image0xx.setImageResource(R.drawable.bonus_menu_background3gold);
                    image0xxx.setImageResource(R.drawable.bonus_menu_background8);
                    if(player.backstoryCount == 1)
                        image0xx.setImageResource(R.drawable.bonus_menu_background3);
                    t2.setText("30 mana, 100 energy, 2 runes");
                    t1.setText("+10000 gold (available 3x)");
                    t0.setText("2 card upgrades, 2 major loots");
                    t3.setVisibility(View.VISIBLE);
                    t1.setVisibility(View.VISIBLE);
                    if(player.coins == 3)
                    {
                        button1Image.setVisibility(View.INVISIBLE);
                        t1.setText("Thanks for purchase!");
                    }
                }
            }
        });
        // Switches to limited offers. button4Image has no limited offer and is hidden, and every
        // other button is hidden while its boost counter is above zero.
        bLimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dailyTab)
                {
                    dailyTab = false;
                    image0.setImageResource(R.drawable.dialog_window_black_xxl_limited);
                    t.setText("Limited Offer!");
                    button1Image.setVisibility(View.VISIBLE);
                    button3Image.setVisibility(View.VISIBLE);
                    button2Image.setVisibility(View.VISIBLE);
                    button4Image.setVisibility(View.INVISIBLE);
                    if(player.campSlot > 0)
                        button2Image.setVisibility(View.INVISIBLE);
                    if(player.flavorEight > 0)
                        button1Image.setVisibility(View.INVISIBLE);
                    if(player.comboMultiplier > 0)
                        button3Image.setVisibility(View.INVISIBLE);

                    image4Done.setImageResource(R.drawable.actions_empty2);
                    image0x.setImageResource(R.drawable.bonus_menu_background_2rp);
                    image0xx.setImageResource(R.drawable.bonus_menu_background);
                    image0x3.setImageResource(R.drawable.bonus_menu_background_2karma);
                    image0xxx.setImageResource(R.drawable.bonus_menu_background_2exp);

                    t3.setVisibility(View.INVISIBLE);
                    t2.setText("2x Karma for >2 h of gameplay");
                    t1.setText("2x RP for >2 h of gameplay");
                    t0.setText("2x EXP for >2 h of gameplay");
                }
            }
        });
        // The button is hidden first so a second tap cannot start another flow. The daily tab
        // launches offer 3 and the limited tab offer 6. Billing not ready, or choiceCount equal to
        // dayOfYear, shows Offline NA and restores the button.
        button3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t.setText("Connecting ...");
                button3Image.setVisibility(View.INVISIBLE);
                Log.d("blah","buy button 3 clicked");
                pendingPurchase = 3;
                if(dailyTab) {
                    if (player.choiceCount != dayOfYear && billingReady)
                        launchPurchase("com.example.buttonclick3");
                    else {
                        t.setText(" --- Offline NA");
                        button3Image.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (player.choiceCount != dayOfYear && billingReady) {
                        pendingPurchase = 6;
                        launchPurchase("com.example.buttonclick6");
                    }
                    else {
                        t.setText(" --- Offline NA");
                        button3Image.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Same flow for button1Image: offer 1, the gold pack, on the daily tab and offer 7, the RP
        // boost, on the limited tab.
        button1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t.setText("Connecting ...");
                button1Image.setVisibility(View.INVISIBLE);
                Log.d("blah","buy button 1 clicked");

                // pendingPurchase must hold the right code before launchPurchase, because the
                // listener reads it when the flow reports back.
                pendingPurchase = 1;
                if(dailyTab) {
                    if (player.choiceCount != dayOfYear && billingReady)
                        launchPurchase("com.example.buttonclick");
                    else {
                        t.setText(" --- Offline NA");
                        button1Image.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (player.choiceCount != dayOfYear && billingReady) {
                        pendingPurchase = 7;
                        launchPurchase("com.example.buttonclick7");
                    }
                    else {
                        t.setText(" --- Offline NA");
                        button1Image.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Same flow for button2Image: offer 2 on the daily tab and offer 5, the karma boost, on
        // the limited tab.
        button2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t.setText("Connecting ...");
                button2Image.setVisibility(View.INVISIBLE);
                Log.d("blah","buy button 2 clicked");
                pendingPurchase = 2;
                if(dailyTab) {
                    if (player.choiceCount != dayOfYear && billingReady)
                        launchPurchase("com.example.buttonclick2");
                    else {
                        t.setText(" --- Offline NA");
                        button2Image.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (player.choiceCount != dayOfYear && billingReady) {
                        pendingPurchase = 5;
                        launchPurchase("com.example.buttonclick5");
                    }
                    else {
                        t.setText(" --- Offline NA");
                        button2Image.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Gold members collect 500 gold for free and set flag 2. Everyone else buys offer 4, which
        // is also refused while the backpack holds 10 or more runes, because the offer adds a
        // rune.
        button4Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(player.backstoryCount == 1)
                {
                    t.setText("Collected 500 gold.");
                    button4Image.setVisibility(View.INVISIBLE);
                    player.gold += 500;
                    goldLabel.setText(""+ player.gold);
                    if(showDetails)
                        goldLabel.setText("Player gold: " + (player.gold -500) + " -> " + player.gold);

                    String substr = player.itemsPurchasedToday.substring(0, 2);
                    player.itemsPurchasedToday = substr + "1" + player.itemsPurchasedToday.substring(3);
                    Log.d("blah", " items_purchased_today: "+player.itemsPurchasedToday);
                    player.saveAll(context);

                    // Here goldText counts up while goldText2 jumps to the new total, the reverse
                    // of the gold pack reward.
                    animateCount(goldText, player.gold -500, 500);
                    goldText2.setText(""+player.gold);

                    goldAnimImage.setBackgroundResource(R.drawable.reward_anim);
                    AnimationDrawable goldFrameAnimation =
                            (AnimationDrawable)goldAnimImage.getBackground();
                    goldFrameAnimation.start();
                }
                else {
                    t.setText("Connecting ...");
                    button4Image.setVisibility(View.INVISIBLE);
                    Log.d("blah", "buy button 4 clicked");

                    pendingPurchase = 4;
                    if (player.choiceCount != dayOfYear && billingReady && player.runeCount < 10)
                        launchPurchase("com.example.buttonclick4");
                    else {
                        t.setText(" ----- Offline NA");
                        if(player.runeCount >= 10)
                            t.setText(" Sell 1 rune - 10 is max");
                        button4Image.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Writes the next redeem count into position 3, so counter 1 turns 00010 into 00020, then
        // closes the shop. redeemCounter is the value read when the dialog opened, and it is still
        // current because this tap closes the dialog.
        chestImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t.setText("Collected bonus chest!");
                chestImage.setVisibility(View.INVISIBLE);

                String substr = player.itemsPurchasedToday.substring(0, 3);
                player.itemsPurchasedToday = substr + (redeemCounter+1) + player.itemsPurchasedToday.substring(4);
                Log.d("blah", " items_purchased_today: "+player.itemsPurchasedToday);
                player.chestCollected = 1;
                if(bonusDialog != null) bonusDialog.dismiss();
                player.saveAll(context);

            }
        });
        // Shows the pressed OK background, closes the dialog and clears bonusShowing.
        iOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image0.setImageResource(R.drawable.dialog_window_black_xl_ok);
                bonusDialog.dismiss();
                bonusShowing = false;
            }
        });

        bonusDialog.show();
        bonusShowing = true;
    }

    /**
     * Builds the daily and weekly missions dialog and rebinds the same shared view fields as the
     * shop. Mission rewards are free and are applied directly in the click handlers below, without
     * billing.
     */
    public void showDailyBonus() {
        dailyDialog = new Dialog(context);
        dailyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailyDialog.setContentView(R.layout.dialog_window_bonusdaily);
        dailyDialog.setCanceledOnTouchOutside(false);
        dailyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Handler handler = new Handler();
        final TextView t0 = (TextView)dailyDialog.findViewById(R.id.text0);
        TextView t0x = (TextView)dailyDialog.findViewById(R.id.text0x);
        final TextView t = (TextView)dailyDialog.findViewById(R.id.text);
        final TextView t1 = (TextView)dailyDialog.findViewById(R.id.text1);
        final TextView t2 = (TextView) dailyDialog.findViewById(R.id.text2);
        final TextView t3 = (TextView) dailyDialog.findViewById(R.id.text3);
        final TextView t4 = (TextView) dailyDialog.findViewById(R.id.text4);
        final TextView tRewardGargantua = (TextView)dailyDialog.findViewById(R.id.textReward5);
        final TextView tRewardVallicorn = (TextView)dailyDialog.findViewById(R.id.textReward3);
        final TextView tRewardCollector = (TextView)dailyDialog.findViewById(R.id.textReward2);

        energyAnimImage = (ImageView) dailyDialog.findViewById(R.id.imageEnergyAnim);
        goldAnimImage = (ImageView) dailyDialog.findViewById(R.id.imageGoldAnim);
        gold2AnimImage = (ImageView) dailyDialog.findViewById(R.id.imageGold2Anim);
        manaAnimImage = (ImageView) dailyDialog.findViewById(R.id.imageManaAnim);
        legendaryAnimImage = (ImageView) dailyDialog.findViewById(R.id.imageLegendaryAnim);
        final  ImageView gold2Icon = (ImageView)dailyDialog.findViewById(R.id.imageGold2);
        final ImageView bDaily = (ImageView) dailyDialog.findViewById(R.id.imageDaily);
        final ImageView bWeekly = (ImageView) dailyDialog.findViewById(R.id.imageWeekly);
        dailyTab = true;
        goldText = (TextView)dailyDialog.findViewById(R.id.textGold);
        // In this dialog goldText2 is the karma counter, not a second gold total.
        goldText2 = (TextView)dailyDialog.findViewById(R.id.textKarma);
        legendaryText = (TextView)dailyDialog.findViewById(R.id.textLegendary);
        energyText = (TextView)dailyDialog.findViewById(R.id.textEnergy);
        manaText = (TextView)dailyDialog.findViewById(R.id.textMana);

        final ImageView iOK = (ImageView) dailyDialog.findViewById(R.id.imageOK);

        //Button Actions Collect
        button1Image = (ImageView) dailyDialog.findViewById(R.id.image);
        button2Image = (ImageView) dailyDialog.findViewById(R.id.image2);
        button4Image = (ImageView) dailyDialog.findViewById(R.id.image3);
        chestImage = (ImageView) dailyDialog.findViewById(R.id.image4);
        button3Image = (ImageView) dailyDialog.findViewById(R.id.image0);

        final ImageView image0 = (ImageView) dailyDialog.findViewById(R.id.imageBgd);
        final ImageView image0x8 = (ImageView) dailyDialog.findViewById(R.id.imageBgdEvent);
        final ImageView image0x = (ImageView) dailyDialog.findViewById(R.id.imagebgd0);
        final ImageView image0xx = (ImageView) dailyDialog.findViewById(R.id.imagebgd);
        final ImageView image0x4 = (ImageView) dailyDialog.findViewById(R.id.imagebgd4);
        final ImageView dailyWeeklyDone = (ImageView) dailyDialog.findViewById(R.id.imageWeeklyCompleted);

        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        t0.setTypeface(typeface);
        t0x.setTypeface(typeface);
        t.setTypeface(typeface);
        t1.setTypeface(typeface);
        t2.setTypeface(typeface);
        t3.setTypeface(typeface);
        t4.setTypeface(typeface);
        tRewardGargantua.setTypeface(typeface);tRewardVallicorn.setTypeface(typeface);
        tRewardCollector.setTypeface(typeface);
        goldText.setTypeface(typeface);
        goldText2.setTypeface(typeface);
        energyText.setTypeface(typeface);
        manaText.setTypeface(typeface);
        legendaryText.setTypeface(typeface);

        goldText.setText(""+player.gold);
        // Shows the magnitude of alignment2. Zero or negative values use the chaos icon, so -15
        // shows 15 with that icon.
        if(player.alignment2 > 0)
            goldText2.setText(""+player.alignment2);
        else
        {
            goldText2.setText(""+(-player.alignment2));
            gold2Icon.setImageResource(R.drawable.chaos_stats);
        }
        energyText.setText("" + (80-player.dayCount));
        manaText.setText("" + player.defenseValue);
        legendaryText.setText(""+ player.orbCount);

        // Mission counters: 1-2 show progress, 3 or more can be collected, 1000 means collected
        if(player.intelligence==1)
            chestImage.setImageResource(R.drawable.actions_collect_1);
        if(player.intelligence==2)
            chestImage.setImageResource(R.drawable.actions_collect_2);
        if(player.intelligence>=3)
            chestImage.setImageResource(R.drawable.actions_collect);
        // The 1000 check runs after the image checks, so a collected mission ends hidden even
        // though its collect image was set.
        if(player.intelligence>=1000)
            chestImage.setVisibility(View.INVISIBLE);
        if(player.mana==1)
            button4Image.setImageResource(R.drawable.actions_collect_1);
        if(player.mana==2)
            button4Image.setImageResource(R.drawable.actions_collect_2);
        if(player.mana>=3)
            button4Image.setImageResource(R.drawable.actions_collect);
        if(player.mana>=1000)
            button4Image.setVisibility(View.INVISIBLE);
        if(player.maxLevel==1)
            button2Image.setImageResource(R.drawable.actions_collect_1);
        if(player.maxLevel==2)
            button2Image.setImageResource(R.drawable.actions_collect_2);
        if(player.maxLevel>=3)
            button2Image.setImageResource(R.drawable.actions_collect);
        if(player.maxLevel>=1000)
            button2Image.setVisibility(View.INVISIBLE);
        if(player.colOffset==1)
            button1Image.setImageResource(R.drawable.actions_collect_1);
        if(player.colOffset==2)
            button1Image.setImageResource(R.drawable.actions_collect_2);
        if(player.colOffset>=3)
            button1Image.setImageResource(R.drawable.actions_collect);
        if(player.colOffset>=1000)
            button1Image.setVisibility(View.INVISIBLE);
        // The mana mission on button3Image needs only one step, so any value from 1 up is
        // collectable.
        if(player.amuletCharges >= 1)
            button3Image.setImageResource(R.drawable.actions_collect);
        if(player.amuletCharges >= 1000)
            button3Image.setVisibility(View.INVISIBLE);

        // The weekly tab badge appears when either weekly reward is ready and not yet collected.
        if(player.bellCharges >= 3 && player.bellCharges < 1000)
            dailyWeeklyDone.setVisibility(View.VISIBLE);
        if(player.hunger >= 30 && player.hunger < 1000)
            dailyWeeklyDone.setVisibility(View.VISIBLE);


        // The week number chooses the weekly event. It is read once here and used by the tab
        // listener.
        Calendar c = Calendar.getInstance();
        Integer weekNumber = c.get(Calendar.WEEK_OF_YEAR);

        Log.d("blah","^^^^^QuestsCompleted 1-8:" + player.intelligence + "," + player.mana + "," +
                player.maxLevel + "," + player.colOffset + "," + player.amuletCharges + "," +
                player.minMana + "," + player.bellCharges + "," + player.hunger);

        // Gold members see a reward of 500 for the chest mission, matching the 100 plus 400 gold
        // its click grants.
        if(player.backstoryCount >= 1)
        {
            image0x4.setImageResource(R.drawable.bonus_menu_background3x);
            tRewardGargantua.setText("500");
        }
        // Switches back to daily. It restores the mission texts and rebuilds button1Image and
        // button3Image from their counters, because the weekly tab reuses those two buttons.
        bDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dailyTab)
                {
                    dailyTab = true;
                    image0.setImageResource(R.drawable.dialog_window_black_xxl_daily);
                    image0x8.setVisibility(View.INVISIBLE);
                    t.setText("Daily Missions");

                    t4.setVisibility(View.VISIBLE);
                    t3.setVisibility(View.VISIBLE);
                    t2.setVisibility(View.VISIBLE);
                    t1.setText("Trade 3 times (PVP)");
                    t0.setText("Attack a capitol (PVP)");
                    t0x.setVisibility(View.INVISIBLE);

                    image0x.setImageResource(R.drawable.bonus_menu_background9);
                    image0xx.setImageResource(R.drawable.bonus_menu_background3);
                    tRewardCollector.setVisibility(View.VISIBLE);
                    button3Image.setVisibility(View.VISIBLE);
                    button1Image.setVisibility(View.VISIBLE);

                    // A counter of 0 gets the empty-progress image here, which the initial setup
                    // above does not set.
                    if(player.colOffset==0)
                        button1Image.setImageResource(R.drawable.actions_collect_0);
                    if(player.colOffset==1)
                        button1Image.setImageResource(R.drawable.actions_collect_1);
                    if(player.colOffset==2)
                        button1Image.setImageResource(R.drawable.actions_collect_2);
                    if(player.colOffset>=3)
                        button1Image.setImageResource(R.drawable.actions_collect);
                    if(player.colOffset>=1000)
                        button1Image.setVisibility(View.INVISIBLE);
                    if(player.amuletCharges==0)
                        button3Image.setImageResource(R.drawable.actions_collect_all);
                    if(player.amuletCharges >= 1)
                        button3Image.setImageResource(R.drawable.actions_collect);
                    if(player.amuletCharges >= 1000)
                        button3Image.setVisibility(View.INVISIBLE);

                }
            }
        });
        // Switches to weekly. button1Image becomes the all-dailies reward and button3Image the
        // event reward, and t2 to t4 are hidden.
        bWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dailyTab)
                {
                    dailyTab = false;
                    image0.setImageResource(R.drawable.dialog_window_black_xxl_weekly);

                    // Weekly events alternate with the week number
                    if(weekNumber % 2 == 0)
                    {
                        image0x8.setImageResource(R.drawable.weekly_event_time_shift);
                        t0.setText("Complete one Era");
                    }
                    else
                    {
                        image0x8.setImageResource(R.drawable.weekly_event_carnage);
                        t0.setText("Kill 30 monsters on world map");
                        t0x.setVisibility(View.VISIBLE);
                        // Kill progress as an integer percentage; for example, hunger 13 gives
                        // 1300 / 30 = 43%.
                        t0x.setText(player.hunger * 100 / 30 + "%");
                    }
                    image0x8.setVisibility(View.VISIBLE);
                    t.setText("Week " + String.valueOf(weekNumber));

                    t4.setVisibility(View.INVISIBLE);
                    t3.setVisibility(View.INVISIBLE);
                    t2.setVisibility(View.INVISIBLE);
                    t1.setText("Complete all daily missions (3x)");

                    image0x.setImageResource(R.drawable.bonus_menu_background_week);
                    image0xx.setImageResource(R.drawable.bonus_menu_background_week);
                    tRewardCollector.setVisibility(View.INVISIBLE);

                    button1Image.setVisibility(View.VISIBLE);
                    if(player.bellCharges==0)
                        button1Image.setImageResource(R.drawable.actions_collect_0);
                    if(player.bellCharges==1)
                        button1Image.setImageResource(R.drawable.actions_collect_1);
                    if(player.bellCharges==2)
                        button1Image.setImageResource(R.drawable.actions_collect_2);
                    if(player.bellCharges>=3)
                        button1Image.setImageResource(R.drawable.actions_collect);
                    if(player.bellCharges>=1000)
                        button1Image.setVisibility(View.INVISIBLE);

                    button3Image.setVisibility(View.VISIBLE);
                    // Below 30 the button shows the collect-all image. At 30 it becomes
                    // collectable and the percentage is hidden, and at 1000 the reward has been
                    // collected.
                    if(player.hunger>=0 && player.hunger<30)
                        button3Image.setImageResource(R.drawable.actions_collect_all);
                    if(player.hunger >= 30)
                    {
                        button3Image.setImageResource(R.drawable.actions_collect);
                        t0x.setVisibility(View.INVISIBLE);
                    }
                    if(player.hunger >= 1000)
                    {
                        button3Image.setVisibility(View.INVISIBLE);
                        t0x.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });
                // Daily tab: collects the mana mission once, setting amuletCharges to 1000 to mark
                // it done. Weekly tab: collects the event loot bag once hunger reaches 30, marking
                // it 1000. Each guard excludes 1000 and above, so a second tap does nothing.
                button3Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dailyTab) {
                            if(player.amuletCharges >= 1 && player.amuletCharges < 1000) {
                                player.amuletCharges = 1000;

                                // bellCharges counts days with all five daily missions collected.
                                // Only the tap that marks the last open mission can pass this
                                // check, so it rises once per full set. Three such days give 3,
                                // which unlocks the weekly loot bag on button1Image.
                                if(player.amuletCharges >= 1000 && player.colOffset >= 1000 &&
                                        player.mana >= 1000 && player.maxLevel >= 1000 &&
                                        player.intelligence >= 1000)
                                {
                                    player.bellCharges ++;
                                }


                                // defenseValue is the mana stat shown in manaText.
                                player.defenseValue++;

                                t.setText("Collected 1 mana.");
                                button3Image.setVisibility(View.INVISIBLE);

                                player.saveAll(context);

                                animateCount(manaText, player.defenseValue - 1, 1);

                                manaAnimImage.setBackgroundResource(R.drawable.reward_anim);
                                AnimationDrawable manaFrameAnimation =
                                        (AnimationDrawable) manaAnimImage.getBackground();
                                manaFrameAnimation.start();
                            }
                        } else {
                            if(player.hunger >= 30 && player.hunger < 1000)
                            {
                                player.hunger = 1000;

                                dailyWeeklyDone.setVisibility(View.INVISIBLE);
                                t.setText("Got 1 major loot bag!");
                                button3Image.setVisibility(View.INVISIBLE);
                                // Adds one major loot bag and reveals its orb.
                                player.boltCount++;
                                lootBagOrbImage.setVisibility(View.VISIBLE);

                                player.saveAll(context);
                            }
                        }
                    }
                });

                // Daily tab: the trade mission pays 200 gold once colOffset reaches 3. Weekly tab:
                // the all-dailies reward pays a loot bag once bellCharges reaches 3. Each marks
                // its counter 1000 so it pays only once.
                button1Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dailyTab) {
                            if(player.colOffset >= 3 && player.colOffset < 1000) {
                                player.colOffset = 1000;

                                if(player.amuletCharges >= 1000 && player.colOffset >= 1000 &&
                                        player.mana >= 1000 && player.maxLevel >= 1000 &&
                                        player.intelligence >= 1000)
                                {
                                    player.bellCharges ++;

                                    // Shows the weekly badge when this collect completes the third
                                    // full day.
                                    if(player.bellCharges >= 3 && player.bellCharges < 1000)
                                        dailyWeeklyDone.setVisibility(View.VISIBLE);
                                }


                                t.setText("Collected 200 gold.");
                                button1Image.setVisibility(View.INVISIBLE);
                                player.gold += 200;
                                goldLabel.setText("" + player.gold);

                                player.saveAll(context);

                                animateCount(goldText, player.gold - 200, 200);
                                goldText.setText("" + player.gold);

                                goldAnimImage.setBackgroundResource(R.drawable.reward_anim);
                                AnimationDrawable goldFrameAnimation =
                                        (AnimationDrawable) goldAnimImage.getBackground();
                                goldFrameAnimation.start();
                            }
                        } else {
                            if(player.bellCharges >= 3 && player.bellCharges < 1000)
                            {
                                player.bellCharges = 1000;

                                dailyWeeklyDone.setVisibility(View.INVISIBLE);
                                t.setText("Got 1 major loot bag!");
                                button1Image.setVisibility(View.INVISIBLE);
                                lootBagOrbImage.setVisibility(View.VISIBLE);
                                player.boltCount++;

                                player.saveAll(context);
                            }
                        }
                    }
                });
                // Mission on button2Image: 200 gold once maxLevel reaches 3. This listener does
                // not read dailyTab.
                button2Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(player.maxLevel >= 3 && player.maxLevel < 1000) {
                            player.maxLevel = 1000;


                            if(player.amuletCharges >= 1000 && player.colOffset >= 1000 &&
                                    player.maxLevel >= 1000 && player.mana >= 1000 &&
                                    player.intelligence >= 1000)
                            {
                                player.bellCharges ++;

                                if(player.bellCharges >= 3 && player.bellCharges < 1000)
                                    dailyWeeklyDone.setVisibility(View.VISIBLE);
                            }


                            t.setText("Collected 200 gold.");
                            button2Image.setVisibility(View.INVISIBLE);
                            player.gold += 200;
                            goldLabel.setText("" + player.gold);

                            player.saveAll(context);

                            animateCount(goldText, player.gold - 200, 200);
                            goldText.setText("" + player.gold);

                            goldAnimImage.setBackgroundResource(R.drawable.reward_anim);
                            AnimationDrawable goldFrameAnimation =
                                    (AnimationDrawable) goldAnimImage.getBackground();
                            goldFrameAnimation.start();
                        }
                    }
                });

                // Mission on button4Image: 1 mana once the mana counter reaches 3, after which the
                // counter is marked 1000.
                button4Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(player.mana >= 3 && player.mana < 1000) {
                            player.mana = 1000;


                            if(player.amuletCharges >= 1000 && player.colOffset >= 1000 &&
                                    player.maxLevel >= 1000 && player.mana >= 1000 &&
                                    player.intelligence >= 1000)
                            {
                                player.bellCharges ++;
                                if(player.bellCharges >= 3 && player.bellCharges < 1000)
                                    dailyWeeklyDone.setVisibility(View.VISIBLE);
                            }


                            player.defenseValue++;

                            t.setText("Collected 1 mana.");
                            button4Image.setVisibility(View.INVISIBLE);

                            player.saveAll(context);

                            animateCount(manaText, player.defenseValue - 1, 1);

                            manaAnimImage.setBackgroundResource(R.drawable.reward_anim);
                            AnimationDrawable manaFrameAnimation =
                                    (AnimationDrawable) manaAnimImage.getBackground();
                            manaFrameAnimation.start();
                        }
                    }
                });

                // Chest mission: 100 gold, or 500 for gold members (100 plus 400), once
                // intelligence reaches 3.
                chestImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(player.intelligence >= 3 && player.intelligence < 1000) {
                            player.intelligence = 1000;


                            if (player.amuletCharges >= 1000 && player.colOffset >= 1000 &&
                                    player.maxLevel >= 1000 && player.mana >= 1000 &&
                                    player.intelligence >= 1000)
                            {
                                player.bellCharges++;
                                if(player.bellCharges >= 3 && player.bellCharges < 1000)
                                    dailyWeeklyDone.setVisibility(View.VISIBLE);
                            }
                            t.setText("Collected 100 gold.");

                            if(player.backstoryCount >= 1)
                                t.setText("+500 gold. (Gold member)");

                            chestImage.setVisibility(View.INVISIBLE);
                            player.gold += 100;
                            if(player.backstoryCount >= 1)
                                player.gold += 400;
                            goldLabel.setText("" + player.gold);

                            player.saveAll(context);

                            // Each animation starts from the total before the reward, so the count
                            // ends at the new gold value.
                            if(player.backstoryCount == 0)
                                animateCount(goldText, player.gold - 100, 100);
                            if(player.backstoryCount >= 1)
                                animateCount(goldText, player.gold - 500, 500);
                            goldText.setText("" + player.gold);

                            goldAnimImage.setBackgroundResource(R.drawable.reward_anim);
                            AnimationDrawable goldFrameAnimation =
                                    (AnimationDrawable) goldAnimImage.getBackground();
                            goldFrameAnimation.start();
                        }
                    }
                });


        // Closes the missions dialog and clears dailyShowing.
        iOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image0.setImageResource(R.drawable.dialog_window_black_xl_ok);
                dailyDialog.dismiss();
                dailyShowing = false;
            }
        });

        dailyDialog.show();
        dailyShowing = true;
    }


    /**
     * Shows an info dialog announcing membership. Touches outside it close it. Its OK button shows
     * a pressed image and closes it 100 ms later through OkButtonListener.
     */
    public void showGoldMemberDialog() {

        final Dialog fridgeDialog = new Dialog(context);
        fridgeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fridgeDialog.setContentView(R.layout.dialog_window_adventure_info_new_black_xl);
        fridgeDialog.setCanceledOnTouchOutside(true);
        fridgeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ImageView nc =  (ImageView)fridgeDialog.findViewById(R.id.imageBgd);
        final TextView t2 =  (TextView) fridgeDialog.findViewById(R.id.text);
        final ImageView good =  (ImageView)fridgeDialog.findViewById(R.id.image);

        // Reuses the typeface loaded when a shop dialog was last built.
        t2.setTypeface(typeface);
        t2.setTextSize(13);
        good.setImageResource(R.drawable.gold_member_orb);
        t2.setText("\nYou are a gold member \n10000 gp and\n" +
                "Legendary rune added (push cards -> rune, in a city or village). " +
                "Don't forget to equip it. 500 gp/day, free healing in cities and much more...");
        final ImageView ok = (ImageView) fridgeDialog.findViewById(R.id.imageOK);

        ok.setOnClickListener(new OkButtonListener(this, nc, fridgeDialog));

        fridgeDialog.show();

    }

}
