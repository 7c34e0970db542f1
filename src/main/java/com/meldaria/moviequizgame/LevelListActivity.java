/*
 * Always shows the level list, whatever the main_game_mode extra says; everything else is
 * inherited unchanged.
 */
package com.meldaria.moviequizgame;

/**
 * The levels of the pack chosen in the pack list, which keeps the pack in GameUtils.gameCategory.
 */
public class LevelListActivity extends GameModesActivity {

    @Override
    public boolean showsLevels() {
        return true;
    }
}
