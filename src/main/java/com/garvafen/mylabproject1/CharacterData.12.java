package com.garvafen.mylabproject1;
import android.view.View;
import android.widget.ImageView;

/**
 * Maps a six-character gem code string onto the six stat views and an optional bonus gem slot. It
 * never hides a stat view, so a view shown by an earlier call stays visible even when its code
 * later becomes '0'.
 */
public class CharacterData {
    /**
     * One digit per stat, in the order str, wis, dex, int, con, cha. It must be non-null and at
     * least six characters long, or the charAt calls throw. '1' picks the rare icon, '2' the hero
     * icon, '3' to '7' the leg icons, and '8' and '9' both pick the leg8 icon. Any other non-'0'
     * character still shows the view but sets no image.
     */
    public String extraNameOne;
    public int slotCount = 5;

    /**
     * Sets the six gem icons (one per stat) from the gem codes in {@code extraNameOne}
     * and, for the bonus stat, shows the bonus gem in the slot at {@code bonusSlot}.
     */
    public void updateGemViews(ImageView strView, ImageView wisView,
                                ImageView dexView, ImageView intView,
                                ImageView conView, ImageView chaView,
                                int bonusStat, int bonusSlot,
                                ImageView[] gemViews) {
        // Slots 1 to 4 are hidden first so that, after the stat blocks below, at most the bonus
        // slot is visible among them. This must stay ahead of those blocks, since they make
        // gemViews[bonusSlot] visible. Slot 0 is not touched here. gemViews needs at least five
        // entries.
        gemViews[1].setVisibility(View.INVISIBLE);
        gemViews[2].setVisibility(View.INVISIBLE);
        gemViews[3].setVisibility(View.INVISIBLE);
        gemViews[4].setVisibility(View.INVISIBLE);

        // Unlike the other five stats, str is skipped entirely when its code is '0', even if
        // bonusSlot is 0.
        if (extraNameOne.charAt(0) != '0'){
            strView.setVisibility(View.VISIBLE);
            // bonusStat 0 selects str. Its bonus gem is drawn only when bonusSlot is not 0;
            // otherwise the plain icon is used. The other stats do not check bonusSlot, so slot 0
            // can receive their bonus gem.
            if (bonusStat == 0 && bonusSlot != 0) {
                // From '3' upward the active icon stays the same (gem_str_leg_active), while the
                // bonus gem image still differs per code up to '8'.
                if (extraNameOne.charAt(0)=='1') {
                    strView.setImageResource(R.drawable.gem_str_rare_active);
                    gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem);
                }
                if (extraNameOne.charAt(0)=='2') {
                    strView.setImageResource(R.drawable.gem_str_hero_active);
                    gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem2);
                }
                if (extraNameOne.charAt(0)=='3') {
                    strView.setImageResource(R.drawable.gem_str_leg_active);
                    gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem3);
                }
                if (extraNameOne.charAt(0)=='4') {
                    strView.setImageResource(R.drawable.gem_str_leg_active);
                    gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem4);
                }
                if (extraNameOne.charAt(0)=='5') {
                    strView.setImageResource(R.drawable.gem_str_leg_active);
                    gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem5);
                }
                if (extraNameOne.charAt(0)=='6') {
                    strView.setImageResource(R.drawable.gem_str_leg_active);
                    gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem6);
                }
                if (extraNameOne.charAt(0)=='7') {
                    strView.setImageResource(R.drawable.gem_str_leg_active);
                    gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem7);
                }
                if (extraNameOne.charAt(0)=='8' || extraNameOne.charAt(0)=='9') {
                    strView.setImageResource(R.drawable.gem_str_leg_active);
                    gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem8);
                }
                // Runs for any code, so with a non-digit code the slot is shown with whatever
                // image it already held.
                gemViews[bonusSlot].setVisibility(View.VISIBLE);
            } else {
                if (extraNameOne.charAt(0)=='1') strView.setImageResource(R.drawable.gem_str_rare);
                if (extraNameOne.charAt(0)=='2') strView.setImageResource(R.drawable.gem_str_hero);
                if (extraNameOne.charAt(0)=='3') strView.setImageResource(R.drawable.gem_str_leg);
                if (extraNameOne.charAt(0)=='4') strView.setImageResource(R.drawable.gem_str_leg4);
                if (extraNameOne.charAt(0)=='5') strView.setImageResource(R.drawable.gem_str_leg5);
                if (extraNameOne.charAt(0)=='6') strView.setImageResource(R.drawable.gem_str_leg6);
                if (extraNameOne.charAt(0)=='7') strView.setImageResource(R.drawable.gem_str_leg7);
                if (extraNameOne.charAt(0)=='8' || extraNameOne.charAt(0)=='9')
                    strView.setImageResource(R.drawable.gem_str_leg8);
            }
        }

        // Also entered when bonusSlot is 0, even if the code is '0'. In that case the view is made
        // visible but no image is set, so it shows the drawable it already had.
        if (extraNameOne.charAt(1) != '0' || bonusSlot == 0){
            wisView.setVisibility(View.VISIBLE);
            char c = extraNameOne.charAt(1);
            // Only the stat whose index equals bonusStat takes the active branch. A bonusStat
            // outside 0 to 5 leaves every stat on its plain icon, and slots 1 to 4 stay hidden.
            if (bonusStat != 1) {
                if (c == '1') wisView.setImageResource(R.drawable.gem_wis_rare);
                if (extraNameOne.charAt(1)=='2') wisView.setImageResource(R.drawable.gem_wis_hero);
                if (extraNameOne.charAt(1)=='3') wisView.setImageResource(R.drawable.gem_wis_leg);
                if (extraNameOne.charAt(1)=='4') wisView.setImageResource(R.drawable.gem_wis_leg4);
                if (extraNameOne.charAt(1)=='5') wisView.setImageResource(R.drawable.gem_wis_leg5);
                if (extraNameOne.charAt(1)=='6') wisView.setImageResource(R.drawable.gem_wis_leg6);
                if (extraNameOne.charAt(1)=='7') wisView.setImageResource(R.drawable.gem_wis_leg7);
                if (extraNameOne.charAt(1)=='8' || extraNameOne.charAt(1)=='9')
                    wisView.setImageResource(R.drawable.gem_wis_leg8);
            } else {
                if (c == '1') {wisView.setImageResource(R.drawable.gem_wis_rare_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem);}
                if (extraNameOne.charAt(1)=='2') {wisView.setImageResource(R.drawable.gem_wis_hero_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem2);}
                if (extraNameOne.charAt(1)=='3') {wisView.setImageResource(R.drawable.gem_wis_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem3);}
                if (extraNameOne.charAt(1)=='4') {wisView.setImageResource(R.drawable.gem_wis_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem4);}
                if (extraNameOne.charAt(1)=='5') {wisView.setImageResource(R.drawable.gem_wis_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem5);}
                if (extraNameOne.charAt(1)=='6') {wisView.setImageResource(R.drawable.gem_wis_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem6);}
                if (extraNameOne.charAt(1)=='7') {wisView.setImageResource(R.drawable.gem_wis_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem7);}
                if (extraNameOne.charAt(1)=='8' || extraNameOne.charAt(1)=='9') {wisView.setImageResource(R.drawable.gem_wis_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem8);}
                // Shown even when the code is '0'. Here that can only happen with bonusSlot 0, so
                // gemViews[0] becomes visible without a new image.
                gemViews[bonusSlot].setVisibility(View.VISIBLE);
            }
        }

        // Same rules as the wis block, for code index 2 and bonusStat 2.
        if (extraNameOne.charAt(2) != '0' || bonusSlot == 0){
            dexView.setVisibility(View.VISIBLE);
            char c = extraNameOne.charAt(2);
            if (bonusStat != 2) {
                if (c == '1') dexView.setImageResource(R.drawable.gem_dex_rare);
                if (extraNameOne.charAt(2)=='2') dexView.setImageResource(R.drawable.gem_dex_hero);
                if (extraNameOne.charAt(2)=='3') dexView.setImageResource(R.drawable.gem_dex_leg);
                if (extraNameOne.charAt(2)=='4') dexView.setImageResource(R.drawable.gem_dex_leg4);
                if (extraNameOne.charAt(2)=='5') dexView.setImageResource(R.drawable.gem_dex_leg5);
                if (extraNameOne.charAt(2)=='6') dexView.setImageResource(R.drawable.gem_dex_leg6);
                if (extraNameOne.charAt(2)=='7') dexView.setImageResource(R.drawable.gem_dex_leg7);
                if (extraNameOne.charAt(2)=='8' || extraNameOne.charAt(2)=='9')
                    dexView.setImageResource(R.drawable.gem_dex_leg8);
            } else {
                // Worked example: extraNameOne "302000", bonusStat 2, bonusSlot 3. This gives
                // gem_str_leg for str and skips wis. It sets gem_dex_hero_active for dex and puts
                // bonus_scaled_gem2 in gemViews[3], then shows that slot. The remaining stats are
                // skipped.
                if (c == '1') {dexView.setImageResource(R.drawable.gem_dex_rare_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem);}
                if (extraNameOne.charAt(2)=='2') {dexView.setImageResource(R.drawable.gem_dex_hero_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem2);}
                if (extraNameOne.charAt(2)=='3') {dexView.setImageResource(R.drawable.gem_dex_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem3);}
                if (extraNameOne.charAt(2)=='4') {dexView.setImageResource(R.drawable.gem_dex_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem4);}
                if (extraNameOne.charAt(2)=='5') {dexView.setImageResource(R.drawable.gem_dex_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem5);}
                if (extraNameOne.charAt(2)=='6') {dexView.setImageResource(R.drawable.gem_dex_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem6);}
                if (extraNameOne.charAt(2)=='7') {dexView.setImageResource(R.drawable.gem_dex_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem7);}
                if (extraNameOne.charAt(2)=='8' || extraNameOne.charAt(2)=='9') {dexView.setImageResource(R.drawable.gem_dex_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem8);}
                gemViews[bonusSlot].setVisibility(View.VISIBLE);
            }
        }

        // Same rules as the wis block, for code index 3 and bonusStat 3.
        if (extraNameOne.charAt(3) != '0' || bonusSlot == 0){
            intView.setVisibility(View.VISIBLE);
            char c = extraNameOne.charAt(3);
            if (bonusStat != 3) {
                if (c == '1') intView.setImageResource(R.drawable.gem_int_rare);
                if (extraNameOne.charAt(3)=='2') intView.setImageResource(R.drawable.gem_int_hero);
                if (extraNameOne.charAt(3)=='3') intView.setImageResource(R.drawable.gem_int_leg);
                if (extraNameOne.charAt(3)=='4') intView.setImageResource(R.drawable.gem_int_leg4);
                if (extraNameOne.charAt(3)=='5') intView.setImageResource(R.drawable.gem_int_leg5);
                if (extraNameOne.charAt(3)=='6') intView.setImageResource(R.drawable.gem_int_leg6);
                if (extraNameOne.charAt(3)=='7') intView.setImageResource(R.drawable.gem_int_leg7);
                if (extraNameOne.charAt(3)=='8' || extraNameOne.charAt(3)=='9')
                    intView.setImageResource(R.drawable.gem_int_leg8);
            } else {
                if (c == '1') {intView.setImageResource(R.drawable.gem_int_rare_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem);}
                if (extraNameOne.charAt(3)=='2') {intView.setImageResource(R.drawable.gem_int_hero_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem2);}
                if (extraNameOne.charAt(3)=='3') {intView.setImageResource(R.drawable.gem_int_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem3);}
                if (extraNameOne.charAt(3)=='4') {intView.setImageResource(R.drawable.gem_int_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem4);}
                if (extraNameOne.charAt(3)=='5') {intView.setImageResource(R.drawable.gem_int_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem5);}
                if (extraNameOne.charAt(3)=='6') {intView.setImageResource(R.drawable.gem_int_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem6);}
                if (extraNameOne.charAt(3)=='7') {intView.setImageResource(R.drawable.gem_int_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem7);}
                if (extraNameOne.charAt(3)=='8' || extraNameOne.charAt(3)=='9') {intView.setImageResource(R.drawable.gem_int_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem8);}
                gemViews[bonusSlot].setVisibility(View.VISIBLE);
            }
        }

        // Same rules as the wis block, for code index 4 and bonusStat 4.
        if (extraNameOne.charAt(4) != '0' || bonusSlot == 0){
            conView.setVisibility(View.VISIBLE);
            char c = extraNameOne.charAt(4);
            if (bonusStat != 4) {
                if (c == '1') conView.setImageResource(R.drawable.gem_con_rare);
                if (extraNameOne.charAt(4)=='2') conView.setImageResource(R.drawable.gem_con_hero);
                if (extraNameOne.charAt(4)=='3') conView.setImageResource(R.drawable.gem_con_leg);
                if (extraNameOne.charAt(4)=='4') conView.setImageResource(R.drawable.gem_con_leg4);
                if (extraNameOne.charAt(4)=='5') conView.setImageResource(R.drawable.gem_con_leg5);
                if (extraNameOne.charAt(4)=='6') conView.setImageResource(R.drawable.gem_con_leg6);
                if (extraNameOne.charAt(4)=='7') conView.setImageResource(R.drawable.gem_con_leg7);
                if (extraNameOne.charAt(4)=='8' || extraNameOne.charAt(4)=='9')
                    conView.setImageResource(R.drawable.gem_con_leg8);
            } else {
                if (c == '1') {conView.setImageResource(R.drawable.gem_con_rare_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem);}
                if (extraNameOne.charAt(4)=='2') {conView.setImageResource(R.drawable.gem_con_hero_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem2);}
                if (extraNameOne.charAt(4)=='3') {conView.setImageResource(R.drawable.gem_con_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem3);}
                if (extraNameOne.charAt(4)=='4') {conView.setImageResource(R.drawable.gem_con_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem4);}
                if (extraNameOne.charAt(4)=='5') {conView.setImageResource(R.drawable.gem_con_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem5);}
                if (extraNameOne.charAt(4)=='6') {conView.setImageResource(R.drawable.gem_con_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem6);}
                if (extraNameOne.charAt(4)=='7') {conView.setImageResource(R.drawable.gem_con_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem7);}
                if (extraNameOne.charAt(4)=='8' || extraNameOne.charAt(4)=='9') {conView.setImageResource(R.drawable.gem_con_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem8);}
                gemViews[bonusSlot].setVisibility(View.VISIBLE);
            }
        }

        // Last digit of the code. Reading index 5 is why extraNameOne needs at least six
        // characters.
        if (extraNameOne.charAt(5) != '0' || bonusSlot == 0){
            chaView.setVisibility(View.VISIBLE);
            char c = extraNameOne.charAt(5);
            if (bonusStat != 5) {
                if (c == '1') chaView.setImageResource(R.drawable.gem_cha_rare);
                if (extraNameOne.charAt(5)=='2') chaView.setImageResource(R.drawable.gem_cha_hero);
                if (extraNameOne.charAt(5)=='3') chaView.setImageResource(R.drawable.gem_cha_leg);
                if (extraNameOne.charAt(5)=='4') chaView.setImageResource(R.drawable.gem_cha_leg4);
                if (extraNameOne.charAt(5)=='5') chaView.setImageResource(R.drawable.gem_cha_leg5);
                if (extraNameOne.charAt(5)=='6') chaView.setImageResource(R.drawable.gem_cha_leg6);
                if (extraNameOne.charAt(5)=='7') chaView.setImageResource(R.drawable.gem_cha_leg7);
                if (extraNameOne.charAt(5)=='8' || extraNameOne.charAt(5)=='9')
                    chaView.setImageResource(R.drawable.gem_cha_leg8);
            } else {
                if (c == '1') {chaView.setImageResource(R.drawable.gem_cha_rare_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem);}
                if (extraNameOne.charAt(5)=='2') {chaView.setImageResource(R.drawable.gem_cha_hero_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem2);}
                if (extraNameOne.charAt(5)=='3') {chaView.setImageResource(R.drawable.gem_cha_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem3);}
                if (extraNameOne.charAt(5)=='4') {chaView.setImageResource(R.drawable.gem_cha_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem4);}
                if (extraNameOne.charAt(5)=='5') {chaView.setImageResource(R.drawable.gem_cha_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem5);}
                if (extraNameOne.charAt(5)=='6') {chaView.setImageResource(R.drawable.gem_cha_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem6);}
                if (extraNameOne.charAt(5)=='7') {chaView.setImageResource(R.drawable.gem_cha_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem7);}
                if (extraNameOne.charAt(5)=='8' || extraNameOne.charAt(5)=='9') {chaView.setImageResource(R.drawable.gem_cha_leg_active); gemViews[bonusSlot].setImageResource(R.drawable.bonus_scaled_gem8);}
                gemViews[bonusSlot].setVisibility(View.VISIBLE);
            }
        }
    }

}
