package com.garvafen.mylabproject1;

/**
 * Lists the hero's quests for the character sheet. The quest state string holds one digit per
 * hero id: quest n is ready at 3n-2 (advanceQuest), active at 3n-1 (activateQuest) and done at 3n
 * (updateQuest), so a digit d means quests 1 to d/3 are done. activeQuests also gathers the
 * completed quests that completedQuests returns, so it must be called first. The first argument,
 * actionLabel, is taken as the sheet passes it; the listing reads only the quest state.
 */
class QuestLog {
    String completed = "";

    /**
     * One line per quest. For example, "00000000000000000025" gives "\n Quest 1 of hero 18\n Quest
     * 2 of hero 19" here and "\n Quest 1 of hero 19" from completedQuests; no quest gives "".
     */
    String activeQuests(String actionLabel, String questState) {
        String active = "";
        completed = "";
        for (int i = 0; i < questState.length(); i++) {
            int digit = questState.charAt(i) - '0';
            for (int quest = 1; quest <= digit / 3; quest++) {
                completed += "\n Quest " + quest + " of hero " + i;
            }
            if (digit % 3 == 2) {
                active += "\n Quest " + (digit + 1) / 3 + " of hero " + i;
            }
        }
        return active;
    }

    String completedQuests() {
        return completed;
    }
}
