/*
 * Reads a raw resource named quest_<name> with a fixed line layout into string arrays. The layout
 * is 19 sections, each a header line followed by a fixed number of entries, for 244 lines in all;
 * any lines after those are ignored. The entries go into arrays by position only: thirteen 15-line
 * blocks, four 3-line blocks interleaved among the first eight 15-line blocks, and two 9-line
 * blocks at the end. The read order, not the field order, decides which array each block fills.
 */
package com.garvafen.mylabproject1;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class QuestLoader
{
    /**
     * Each 15-entry array takes one line per entry, in file order.
     */
    String[] questTitles = new String[15];
    String[] row1Texts = new String[15];
    String[] questRewards = new String[15];
    String[] questHints = new String[15];
    String[] questOffers = new String[15];
    String[] questAcceptTexts = new String[15];
    String[] questDeclineTexts = new String[15];
    String[] questProgressTexts = new String[15];
    String[] questCompleteTexts = new String[15];
    String[] questRequirements = new String[15];
    String[] questBonusTexts = new String[15];
    String[] questFailTexts = new String[15];
    String[] questNpcLines = new String[15];
    /**
     * Three-entry blocks that follow the title, intro, accept and requirement sections.
     */
    String[] questTitleExtras = new String[3];
    String[] questIntroExtras = new String[3];
    String[] questOfferExtras = new String[3];
    String[] questRewardExtras = new String[3];
    /**
     * Nine-entry blocks, read last.
     */
    String[] rewards = new String[9];
    String[] questStepTexts = new String[9];

    public QuestLoader(Context context, String name, int id)
    {
        // An unknown name makes getIdentifier return 0, and openRawResource then throws outside
        // the try, so the constructor fails.
        int resId = context.getResources().getIdentifier("quest_" + name, "raw", context.getPackageName());
        InputStream is = context.getResources().openRawResource(resId);
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(isr);

        try
        {
            // Every section is preceded by a header line that is skipped
            reader.readLine();

            // readLine returns null at end of file, so a short file leaves null entries instead of
            // throwing.
            for (int i = 0; i < 15; i++)
            {
                questTitles[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 3; i++)
            {
                questTitleExtras[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                row1Texts[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 3; i++)
            {
                questIntroExtras[i] = reader.readLine();
            }

            reader.readLine();

            // The third 15-line block goes to questAcceptTexts, not to questRewards as the field
            // order might suggest.
            for (int i = 0; i < 15; i++)
            {
                questAcceptTexts[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 3; i++)
            {
                questOfferExtras[i] = reader.readLine();
            }

            reader.readLine();

            // The fourth 15-line block is requirements; rewards come after the rewardExtras block.
            for (int i = 0; i < 15; i++)
            {
                questRequirements[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 3; i++)
            {
                questRewardExtras[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                questRewards[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                questHints[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                questOffers[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                questDeclineTexts[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                questProgressTexts[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                questCompleteTexts[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                questBonusTexts[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                questFailTexts[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 15; i++)
            {
                questNpcLines[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 9; i++)
            {
                rewards[i] = reader.readLine();
            }

            reader.readLine();

            for (int i = 0; i < 9; i++)
            {
                questStepTexts[i] = reader.readLine();
            }

            reader.close();
        }
        catch (Exception e)
        {
            // Read errors are only logged; arrays keep whatever was read before the failure, and
            // the rest stay null.
            System.err.println("Error: " + e.getMessage());
        }
    }
}
