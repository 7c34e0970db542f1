/*
 * Shows the level list for the current category. onCreateView inflates the layout, wires the back
 * button and creates a CoinsManager. onResume rebuilds the whole list from the host activity's
 * SQLite database each time the fragment resumes. For each page it counts guessed questions in
 * that level's 15-number range, asks GameUtils for the page size and unlock cost, and wraps these
 * in a LevelItem for a new LevelListAdapter. onPause saves the ListView state so the next onResume
 * can restore it after the adapter is replaced.
 */
package app.quiz.ui;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldaria.moviequizgame.GameModesActivity;
import com.meldaria.moviequizgame.LevelListActivity;
import com.meldaria.moviequizgame.R;

import java.util.ArrayList;

@SuppressLint("SetTextI18n")
public class LevelListFragment extends Fragment implements DatabaseConstants {

    public TextView guessedCountText;
    public ListView levelList;
    public CoinsManager gameState;
    public Parcelable listState = null;

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_level_list, container, false);
        ImageButton backToMainMenuButton =
                view.findViewById(R.id.backToMainMenuImageButton);
        backToMainMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            //Вернуться к главному экрану приложения:
            public void onClick(View v) {
                GameUtils.playSound(1, getActivity().getApplicationContext());
                getActivity().finish();
            }
        });
        guessedCountText = view.findViewById(R.id.currentNumberOfGuessedQuestionsTextView);
        levelList = view.findViewById(R.id.levelListListView);
        // A new CoinsManager per view creation; onResume later reads areLevelsUnlocked from it.
        gameState = new CoinsManager(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        synchronized (this) {
            // This must be set before the queries below, which take their table name from
            // GameUtils.gameCategory. LevelListActivity keeps the pack the pack list chose.
            if (!(getActivity() instanceof LevelListActivity)) {
                GameUtils.gameCategory = "Movie";
            }
            // The host has to be a GameModesActivity, because its database field supplies every
            // query in this method.
            SQLiteDatabase localDatabase = ((GameModesActivity) getActivity()).database;
            // This category-wide guessed total feeds both the "guessed/total" header and each
            // level's unlock cost below.
            int totalGuessedInCurrentCategoryQuestionsNumber = GameUtils.countGuessed(localDatabase, GameUtils.gameCategory);
            guessedCountText.setText(totalGuessedInCurrentCategoryQuestionsNumber +
                    "/" + GameUtils.countRows(localDatabase, GameUtils.gameCategory));
            ArrayList<LevelItem> levelInfoList = new ArrayList<>();
            // getPageCount decides how many levels are listed; a count of 0 yields an empty
            // adapter.
            for (int level = 1, pageCount = GameUtils.getPageCount(localDatabase, GameUtils.gameCategory); level <= pageCount; level++) {
                // Level n covers m_number_in_quiz values (n-1)*15+1 to n*15; for example, level 3
                // covers 31 to 45.
                //Каждый уровень содержит 15 вопросов:
                Cursor cursor = localDatabase.rawQuery(
                        "select count(*) from " + GameUtils.gameCategory +
                                " where m_is_guessed = 1 and m_number_in_quiz >= " + ((level - 1) * 15 + 1) +
                                " and m_number_in_quiz <= " + (level * 15),
                        null);
                // count(*) always returns exactly one row, so moveToFirst and getInt(0) read this
                // level's guessed count.
                cursor.moveToFirst();
                int guessedElementsNumber = cursor.getInt(0);
                cursor.close();
                int currentLevelQuestionsNumber = GameUtils.getPageSize(level, localDatabase, GameUtils.gameCategory);
                int levelUnlockCost = 0;
                // The unlock cost is computed for the movie category or while CoinsManager reports
                // levels as locked; otherwise it stays 0 for every level.
                if (GameUtils.isMovieCategory() || !gameState.areLevelsUnlocked()) {
                    levelUnlockCost = GameUtils.getUnlockCost(level, totalGuessedInCurrentCategoryQuestionsNumber);
                }
                levelInfoList.add(new LevelItem(level, currentLevelQuestionsNumber,
                        guessedElementsNumber, levelUnlockCost));
            }
            FragmentActivity context = getActivity();
            LevelListAdapter levelListAdapter = new LevelListAdapter(levelInfoList, context);
            levelList.setAdapter(levelListAdapter);
            //Восстанавливаем состояние списка:
            try {
                // listState is null until onPause has run once, so the first resume restores
                // nothing. Any exception while restoring is ignored.
                if (listState != null) {
                    levelList.onRestoreInstanceState(listState);
                }
            } catch (Exception iv) {
                //В данном случае не делаем ничего.
            }
        }
    }

    @Override
    public void onPause() {
        //Сохраняем состояние списка:
        try {
            // Read back in onResume after the new adapter is set.
            listState = levelList.onSaveInstanceState();
        } catch (Exception eb) {
            //В данном случае не делаем ничего.
        }
        super.onPause();
    }
}
