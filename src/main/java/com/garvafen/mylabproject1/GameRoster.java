package com.garvafen.mylabproject1;

/**
 * Hero roster in parallel arrays indexed by slot. NpcDialogs.fillNpcSlots writes the NPC heroes
 * into slots 100..117, so every array holds 118 slots.
 */
class GameRoster {
    String[] codeNames = new String[118];
    String[] imageNames = new String[118];
    String[] classNames = new String[118];
    String[] heroNames = new String[118];
    int[] levels = new int[118];
    int[] lives = new int[118];
    int[] attacks = new int[118];
    int[] defenses = new int[118];
    int[] speeds = new int[118];
    int[] bonuses = new int[118];
    int[] penalties = new int[118];
    int[] limits = new int[118];
    String[] mountNames = new String[118];
}
