/*
 * Runs QuestLog on digit strings and checks both lists it produces. Each case calls activeQuests
 * first and completedQuests second on the same log, so the second list can depend on what the
 * first call stored.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuestLogTest {
    @Test
    public void noQuestListsNothing() {
        QuestLog log = new QuestLog();
        // An all-zero state yields two empty lists, with no separator or newline.
        assertEquals("", log.activeQuests("000", "00000000000000000000"));
        assertEquals("", log.completedQuests());
    }

    @Test
    public void readyQuestIsNeitherActiveNorDone() {
        QuestLog log = new QuestLog();
        // A 4 at index 18 lists nothing as active, yet the later completed list names quest 1 of
        // hero 18.
        assertEquals("", log.activeQuests("000", "00000000000000000040"));
        assertEquals("\n Quest 1 of hero 18", log.completedQuests());
    }

    @Test
    public void activeDigitListsItsQuestAndTheDoneOnesBefore() {
        QuestLog log = new QuestLog();
        // With digits 2 and 5 at indexes 18 and 19, each listed line starts with a newline and one
        // space.
        assertEquals("\n Quest 1 of hero 18\n Quest 2 of hero 19", log.activeQuests("000", "00000000000000000025"));
        assertEquals("\n Quest 1 of hero 19", log.completedQuests());
    }

    @Test
    public void allThreeDone() {
        QuestLog log = new QuestLog();
        // A one-digit string is accepted, and its 9 gives the three completed quests of hero 0.
        assertEquals("", log.activeQuests("000", "9"));
        assertEquals("\n Quest 1 of hero 0\n Quest 2 of hero 0\n Quest 3 of hero 0", log.completedQuests());
    }
}
