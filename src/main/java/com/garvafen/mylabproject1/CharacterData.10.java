package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one character's state and the gem dialog. extraNameOne keeps one digit per stat, indexed 0
 * to 5 in the order STR, WIS, DEX, INT, CON, CHA. '0' means no gem is infused yet, and a digit n
 * from 1 up means the gem sits at +n.
 */
public class CharacterData {

    public int slotCount = 5;
    public String recordText;

    public int bonusB;
    int bonusTotal;
    public String extraBits;
    public String extraNameOne;

    Context context;

    String[] cardNames;
    int[] cardValues;

    /**
     * Set on each showGemDialog call and read by that dialog's OK listener at click time. False
     * means infuse a first gem; true means roll an upgrade.
     */
    boolean gemUpgraded;

    int selectedIndex;

    /**
     * Shows the gem dialog for stat index activity (0 to 5). With added true it only confirms a
     * finished infusion, and its OK button just closes it. With added false it reads the stat's
     * digit in extraNameOne and offers either a first infusion or an upgrade. On that path
     * extraNameOne must be non-null and at least activity + 1 characters long, or charAt throws.
     * Indexes outside 0 to 5 leave the text and picture at their layout defaults.
     */
    public void showGemDialog(final int activity, final TextView label, final boolean added) {
        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView; the other order throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_gem);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background drops the default dialog frame, so only the layout's own
        // images show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // With both cancel routes off, the OK image is the only way the user can close the dialog,
        // so its listener runs whenever the user leaves it.
        dialog.setCancelable(false);
        ImageView imageCard = (ImageView) dialog.findViewById(R.id.imageCard5);

        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        TextView textView1 = (TextView) dialog.findViewById(R.id.textInfo);
        // The font is loaded from assets on every call, and a missing file makes createFromAsset
        // throw.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        ImageView background = (ImageView) dialog.findViewById(R.id.imageBgd);

        textView1.setTypeface(typeFace);
        // Reset here because the field outlives the call. A true left over from an earlier dialog
        // would otherwise send this OK click down the upgrade path.
        gemUpgraded = false;

        if(added){
            if(activity == 0){
                textView1.setText("Strength gem added to weapon slot.");
                imageCard.setImageResource(R.drawable.gem_upgrade_strength);
            }
            if(activity == 1){
                textView1.setText("Wisdom gem added to spell slot.");
                imageCard.setImageResource(R.drawable.gem_upgrade_wisdom);
            }
            if(activity == 2){
                textView1.setText("Dexterity gem added to defense slot.");
                imageCard.setImageResource(R.drawable.gem_upgrade_dexterity);
            }
            if(activity == 3){
                textView1.setText("Intelligence gem added to item slot.");
                imageCard.setImageResource(R.drawable.gem_upgrade_intelligence);
            }
            if(activity == 4){
                textView1.setText("Constitution gem added to armor slot.");
                imageCard.setImageResource(R.drawable.gem_upgrade_constitution);
            }
            if(activity == 5){
                textView1.setText("Charisma gem added to ally slot.");
                imageCard.setImageResource(R.drawable.gem_upgrade_charisma);
            }

        }
        else {
            // '0' means this stat has no gem yet, so the offer is a first +1 infusion and
            // gemUpgraded stays false.
            if (extraNameOne.charAt(activity) == '0') {
                // * * * FIRST GEM
                if (activity == 0) {
                    textView1.setText("You have a strength gem! Infuse it in weapon slot to get a +1 STR bonus.");

                }
                if (activity == 1) {
                    textView1.setText("You have a wisdom gem! Infuse it in spell slot to get a +1 WIS bonus.");

                }
                if (activity == 2) {
                    textView1.setText("You have a dexterity gem! Infuse it in defense slot to get a +1 DEX bonus.");

                }
                if (activity == 3) {
                    textView1.setText("You have an intelligence gem! Infuse it in items slot to get a +1 INT bonus.");

                }
                if (activity == 4) {
                    textView1.setText("You have a constitution gem! Infuse it in armor slot to get a +1 CON bonus.");

                }
                if (activity == 5) {
                    textView1.setText("You have a charisma gem! Infuse it in ally slot to get a +1 CHA bonus.");

                }
            } else {

                // Any character other than '0' counts as an existing gem, so OK will roll an
                // upgrade rather than infuse.
                gemUpgraded = true;
                // The picture and offer are one step above the stored digit. '1' shows
                // gem_upgrade2 and offers +2, and so on up to '7', which shows gem_upgrade8 and
                // offers +8.
                if (extraNameOne.charAt(activity) == '1') { // * * * SECOND
                    imageCard.setImageResource(R.drawable.gem_upgrade2);
                    if (activity == 0) {
                        textView1.setText("You have a strength gem! Use it to upgrade your STR bonus gem to +2.");

                    }
                    if (activity == 1) {
                        textView1.setText("You have a wisdom gem! Use it to upgrade your WIS bonus gem to +2.");

                    }
                    if (activity == 2) {
                        textView1.setText("You have a dexterity gem! Use it to upgrade your DEX bonus gem to +2.");

                    }
                    if (activity == 3) {
                        textView1.setText("You have an intelligence gem! Use it to upgrade your INT bonus gem to +2.");

                    }
                    if (activity == 4) {
                        textView1.setText("You have a constitution gem! Use it to upgrade your CON bonus gem to +2.");

                    }
                    if (activity == 5) {
                        textView1.setText("You have a charisma gem! Use it to upgrade your CHA bonus gem to +2.");

                    }
                }
                if (extraNameOne.charAt(activity) == '2') { // * * * THIRD
                    imageCard.setImageResource(R.drawable.gem_upgrade3);
                    if (activity == 0) {
                        textView1.setText("You have a strength gem! Use it to upgrade your STR bonus gem to +3.");
                    }
                    if (activity == 1) {
                        textView1.setText("You have a wisdom gem! Use it to upgrade your WIS bonus gem to +3.");
                    }
                    if (activity == 2) {
                        textView1.setText("You have a dexterity gem! Use it to upgrade your DEX bonus gem to +3.");
                    }
                    if (activity == 3) {
                        textView1.setText("You have an intelligence gem! Use it to upgrade your INT bonus gem to +3.");
                    }
                    if (activity == 4) {
                        textView1.setText("You have a constitution gem! Use it to upgrade your CON bonus gem to +3.");
                    }
                    if (activity == 5) {
                        textView1.setText("You have a charisma gem! Use it to upgrade your CHA bonus gem to +3.");
                    }
                }
                if (extraNameOne.charAt(activity) == '3') { // * * * FOURTH
                    imageCard.setImageResource(R.drawable.gem_upgrade4);

                    if (activity == 0) {
                        textView1.setText("You have a strength gem! Use it to upgrade your STR bonus gem to +4.");
                    }
                    if (activity == 1) {
                        textView1.setText("You have a wisdom gem! Use it to upgrade your WIS bonus gem to +4.");
                    }
                    if (activity == 2) {
                        textView1.setText("You have a dexterity gem! Use it to upgrade your DEX bonus gem to +4.");
                    }
                    if (activity == 3) {
                        textView1.setText("You have an intelligence gem! Use it to upgrade your INT bonus gem to +4.");
                    }
                    if (activity == 4) {
                        textView1.setText("You have a constitution gem! Use it to upgrade your CON bonus gem to +4.");
                    }
                    if (activity == 5) {
                        textView1.setText("You have a charisma gem! Use it to upgrade your CHA bonus gem to +4.");
                    }
                }
                if (extraNameOne.charAt(activity) == '4') { // * * * FIFTH
                    imageCard.setImageResource(R.drawable.gem_upgrade5);

                    if (activity == 0) {
                        textView1.setText("You have a strength gem! Use it to upgrade your STR bonus gem to +5.");
                    }
                    if (activity == 1) {
                        textView1.setText("You have a wisdom gem! Use it to upgrade your WIS bonus gem to +5.");
                    }
                    if (activity == 2) {
                        textView1.setText("You have a dexterity gem! Use it to upgrade your DEX bonus gem to +5.");
                    }
                    if (activity == 3) {
                        textView1.setText("You have an intelligence gem! Use it to upgrade your INT bonus gem to +5.");
                    }
                    if (activity == 4) {
                        textView1.setText("You have a constitution gem! Use it to upgrade your CON bonus gem to +5.");
                    }
                        if(activity == 5) {
                            textView1.setText("You have a charisma gem! Use it to upgrade your CHA bonus gem to +5.");
                    }
                }
                if (extraNameOne.charAt(activity) == '5') { // * * * SIXTH
                    imageCard.setImageResource(R.drawable.gem_upgrade6);


                    if (activity == 0) {
                        textView1.setText("You have a strength gem! Use it to upgrade your STR bonus gem to +6.");
                    }
                    if (activity == 1) {
                        textView1.setText("You have a wisdom gem! Use it to upgrade your WIS bonus gem to +6.");
                    }
                    if (activity == 2) {
                        textView1.setText("You have a dexterity gem! Use it to upgrade your DEX bonus gem to +6.");
                    }
                    if (activity == 3) {
                        textView1.setText("You have an intelligence gem! Use it to upgrade your INT bonus gem to +6.");
                    }
                    if (activity == 4) {
                        textView1.setText("You have a constitution gem! Use it to upgrade your CON bonus gem to +6.");
                    }
                    if (activity == 5) {
                        textView1.setText("You have a charisma gem! Use it to upgrade your CHA bonus gem to +6.");
                    }
                }
                if (extraNameOne.charAt(activity) == '6') { // * * * SEVENTH
                    imageCard.setImageResource(R.drawable.gem_upgrade7);



                    if (activity == 0) {
                        textView1.setText("You have a strength gem! Use it to upgrade your STR bonus gem to +7.");
                    }
                    if (activity == 1) {
                        textView1.setText("You have a wisdom gem! Use it to upgrade your WIS bonus gem to +7.");
                    }
                    if (activity == 2) {
                        textView1.setText("You have a dexterity gem! Use it to upgrade your DEX bonus gem to +7.");
                    }
                    if (activity == 3) {
                        textView1.setText("You have an intelligence gem! Use it to upgrade your INT bonus gem to +7.");
                    }
                    if (activity == 4) {
                        textView1.setText("You have a constitution gem! Use it to upgrade your CON bonus gem to +7.");
                    }
                    if (activity == 5) {
                        textView1.setText("You have a charisma gem! Use it to upgrade your CHA bonus gem to +7.");
                    }
                }
                if (extraNameOne.charAt(activity) == '7') { // * * * EIGHTH
                    imageCard.setImageResource(R.drawable.gem_upgrade8);

                    if (activity == 0) {
                        textView1.setText("You have a strength gem! Use it to upgrade your STR bonus gem to +8.");
                    }
                    if (activity == 1) {
                        textView1.setText("You have a wisdom gem! Use it to upgrade your WIS bonus gem to +8.");
                    }
                    if (activity == 2) {
                        textView1.setText("You have a dexterity gem! Use it to upgrade your DEX bonus gem to +8.");
                    }
                    if (activity == 3) {
                        textView1.setText("You have an intelligence gem! Use it to upgrade your INT bonus gem to +8.");
                    }
                    if (activity == 4) {
                        textView1.setText("You have a constitution gem! Use it to upgrade your CON bonus gem to +8.");
                    }
                    if (activity == 5) {
                        textView1.setText("You have a charisma gem! Use it to upgrade your CHA bonus gem to +8.");
                    }
                }
                // '8' and '9' share the top picture and the max-reached text.
                if (extraNameOne.charAt(activity) == '8' || extraNameOne.charAt(activity) == '9') { // * * * NINTH

                    imageCard.setImageResource(R.drawable.gem_upgrade9);
                    if (activity == 0) {
                        textView1.setText("You have a strength gem! Max reached - collect money.");
                    }
                    if (activity == 1) {
                        textView1.setText("You have a wisdom gem! Max reached - collect money.");
                    }
                    if (activity == 2) {
                        textView1.setText("You have a dexterity gem! Max reached - collect money.");
                    }
                    if (activity == 3) {
                        textView1.setText("You have an intelligence gem! Max reached - collect money.");
                    }
                    if (activity == 4) {
                        textView1.setText("You have a constitution gem! Max reached - collect money.");
                    }
                    if (activity == 5) {
                        textView1.setText("You have a charisma gem! Max reached - collect money.");
                    }

                }
            }
        }


        ImageView imageOK2 = (ImageView) dialog.findViewById(R.id.imageOK);
        imageOK2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closed first; the confirmation or roll dialog opened below takes its place.
                dialog.dismiss();
                // A confirmation dialog (added true) does nothing more on OK, so reopening with
                // true below cannot loop back into another infusion.
                if(!added) {
                    // On the upgrade path the roll target is the stored digit plus one, with '8'
                    // and '9' both giving 9. For example, '3' rolls for 4 and '1' rolls for 2.
                    if (!gemUpgraded) {
                        // * * * DO THE GEM ACTIVATE * * *
                        Log.d("blah", "Before infusion gem gemsActive:" + CharacterData.this.extraNameOne);
                        Log.d("blah", "Before infusion gem gemsUpgrade:" + CharacterData.this.extraBits);
                        // Replaces only this stat's digit with '1'. With "000000" and activity 2,
                        // the result is "001000".
                        CharacterData.this.extraNameOne =
                                CharacterData.this.extraNameOne.substring(0, activity) + "1"
                                        + CharacterData.this.extraNameOne.substring(activity + 1);
                        removeGem(activity);
                        Log.d("blah", "After infusion gem gemsActive:" + CharacterData.this.extraNameOne);
                        Log.d("blah", "After infusion gem gemsUpgrade:" + CharacterData.this.extraBits);
                        // Saved after both the digit change and removeGem, so the stored state
                        // holds the two together.
                        saveAll(context);

                        // Reopened with added true to show the infusion confirmation for the same
                        // stat.
                        showGemDialog(activity, label, true);
                    } else {
                        // Upgrade to the level after the current one
                        if (CharacterData.this.extraNameOne.charAt(activity) == '8' || CharacterData.this.extraNameOne.charAt(activity) == '9'){
                            showGemRollDialog(9, activity, label);
                        }
                        if (CharacterData.this.extraNameOne.charAt(activity) == '7'){
                            showGemRollDialog(8, activity, label);
                        }
                        if (CharacterData.this.extraNameOne.charAt(activity) == '6'){
                            showGemRollDialog(7, activity, label);
                        }
                        if (CharacterData.this.extraNameOne.charAt(activity) == '5'){
                            showGemRollDialog(6, activity, label);
                        }
                        if (CharacterData.this.extraNameOne.charAt(activity) == '4'){
                            showGemRollDialog(5, activity, label);
                        }
                        if (CharacterData.this.extraNameOne.charAt(activity) == '3'){
                            showGemRollDialog(4, activity, label);
                        }
                        if (CharacterData.this.extraNameOne.charAt(activity) == '2'){
                            showGemRollDialog(3, activity, label);
                        }
                        if (CharacterData.this.extraNameOne.charAt(activity) == '1'){
                            showGemRollDialog(2, activity, label);
                        }
                    }
                }
            }
        });

        dialog.show();

    }
}
