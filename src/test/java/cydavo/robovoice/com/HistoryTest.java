/*
 * Robolectric tests of the History and Favorites tabs on the TtsEngine shadow. play types text,
 * presses Play and polls isPlaying for at most 10 s. tab opens a bottom-bar tab through
 * onBottomClick and returns that fragment's list. row lays the list out at 480 × 800 so its rows
 * are bound, and star and text act on those rows. marks reads the favoriter flag of every entry in
 * textVoidTalk's list, so the tests can check the underlying entries as well as what each tab
 * shows.
 */
package cydavo.robovoice.com;

import static cydavo.robovoice.com.AppStart.click;
import static cydavo.robovoice.com.AppStart.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydavo.robot.voice.R;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cydavo.robovoice.com.models.HistoryItem;
import cydavo.robovoice.com.robovoice.MainActivity;

/**
 * The History and Favorites tabs: what a play stores, the star, and a tapped row going home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsEngine.class)
public class HistoryTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = AppStart.start();
    }

    @Test
    public void playedTextIsInHistoryAndItsStarPutsItInFavoritesAndTakesItOut() throws Exception {
        play("Beep boop");
        RecyclerView history = tab(R.id.navigation_history);
        assertEquals("History", main.titleFragment.getText().toString());
        assertEquals("Beep boop", text(history, 0));
        assertEquals(0, tab(R.id.navigation_favorites).getAdapter().getItemCount());

        // The history list is fetched again because the tab switch at 733 showed Favorites.
        star(tab(R.id.navigation_history), 0);
        RecyclerView favorites = tab(R.id.navigation_favorites);
        assertEquals("Beep boop", text(favorites, 0));
        star(favorites, 0);
        assertEquals(0, favorites.getAdapter().getItemCount());
        // Unstarring from Favorites removes the row there but keeps the entry, with its flag
        // cleared.
        assertEquals(Arrays.asList(false), marks()); // still in History, mark cleared
    }

    @Test
    public void unstarredFavouriteIsFoundByItsBarsAndTheRowsAfterItAreRebound() throws Exception {
        // Same text, other bars: two entries.
        click(main, R.id.robot);
        // Robot and spy set different bars, so the two plays of "Hi" make two entries.
        play("Hi");
        click(main, R.id.spy);
        play("Hi");
        RecyclerView history = tab(R.id.navigation_history);
        star(history, 0);
        star(history, 1);
        RecyclerView favorites = tab(R.id.navigation_favorites);
        star(favorites, 0);
        // Favorites row 0 was the robot entry, the first in the list, so its flag is the one
        // cleared.
        assertEquals(Arrays.asList(false, true), marks());
        // The spy row was bound at 1; its star must now remove row 0 and clear the spy entry.
        star(favorites, 0);
        assertEquals(0, favorites.getAdapter().getItemCount());
        assertEquals(Arrays.asList(false, false), marks());
    }

    @Test
    public void tappedRowBringsItsTextEffectBarsAndLanguageHome() throws Exception {
        Spinner languages = main.findViewById(R.id.spinRegion);
        SeekBar tempo = main.findViewById(R.id.seekBarTempoChange);
        select(languages, 3); // German, no effect
        tempo.setProgress(70);
        play("Guten Tag");
        // Effect, language and text are changed afterwards so the tap must restore each of them.
        click(main, R.id.robot);
        select(languages, 2);
        main.homeFragment.textSpeak.setText("Something else");

        RecyclerView history = tab(R.id.navigation_history);
        ImageView icon = row(history, 0).findViewById(R.id.effect_icon);
        // With no effect, the row's icon is the flag of the language played.
        assertEquals(R.mipmap.german_flag, shadowOf(icon.getDrawable()).getCreatedFromResId());
        row(history, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(main.homeFragment.isHidden());
        assertEquals("ROBO VOICE", main.titleFragment.getText().toString());
        assertEquals("Guten Tag", main.homeFragment.textSpeak.getText().toString());
        // The selected colour on noEffect and the deselected one on robot show the effect buttons
        // were reset.
        assertEquals(main.getColor(R.color.background_button_selected), colorOf(R.id.noEffect));
        assertEquals(main.getColor(R.color.background_button_deselected), colorOf(R.id.robot));
        assertEquals(70, tempo.getProgress());
        assertEquals(3, languages.getSelectedItemPosition());
    }

    private void play(String text) throws InterruptedException {
        main.homeFragment.textSpeak.setText(text);
        click(main, R.id.btnPlayAudioText);
        // At most 200 × 50 ms = 10 s.
        for (int i = 0; i < 200 && main.homeFragment.textVoidTalk.isPlaying; i++) {
            Thread.sleep(50);
        }
    }

    /** Opens a bottom-bar tab and returns its list. */
    private RecyclerView tab(int id) {
        // The idle commits the fragment switch, so the shown fragment has its view.
        main.onBottomClick(main.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
        // Any ID other than History is treated as Favorites.
        Fragment shown = id == R.id.navigation_history ? main.historyFragment : main.favoritesFragment;
        return shown.getView().findViewById(R.id.list);
    }

    /** Lays the list out, so its rows are bound, and returns the row at that position. */
    private View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The exact 480 × 800 size lets rows be bound before a holder is requested.
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.history_name)).getText().toString();
    }

    private void star(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.favorite_icon).performClick();
    }

    private List<Boolean> marks() {
        List<Boolean> marks = new ArrayList<>();
        for (HistoryItem item : main.homeFragment.textVoidTalk.getList()) {
            marks.add(item.favoriter);
        }
        return marks;
    }

    private int colorOf(int id) {
        // A MaterialButton keeps its colour as the tint of the shape under its ripple.
        RippleDrawable ripple = (RippleDrawable) main.findViewById(id).getBackground();
        LayerDrawable layers = (LayerDrawable) ((InsetDrawable) ripple.getDrawable(0)).getDrawable();
        // Layer 1 of the shape's layer list holds the colour being checked.
        return ((MaterialShapeDrawable) layers.getDrawable(1)).getTintList().getDefaultColor();
    }
}
