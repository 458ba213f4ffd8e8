/*
 * Shows saved voice-text entries in a RecyclerView and keeps them in step with a JSON list stored
 * in SharedPreferences. Each row shows an item's text, creation time, effect icon and favorite
 * star. Tapping the star either toggles the favorite flag and rewrites the stored entry, or,
 * outside history mode, drops the row. Tapping the row copies its settings into PreferenceManager
 * and asks MainActivity to open home. getList and saveFileText share the key
 * "TextRecorderRoboVoice", so every stored change is a full read, edit and rewrite of that list.
 */
package cydavo.robovoice.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydavo.robot.voice.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cydavo.robovoice.com.models.HistoryItem;
import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.PreferenceManager;
import cydavo.robovoice.com.utils.AppUtils;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private Activity activity;
    /**
     * True for the history list, where the star toggles favorite and removal deletes the stored
     * entry; false for the favorites list, where the star removes the row and unfavorites the
     * stored entry.
     */
    private boolean typeHistory;
    private Context context;
    private PreferenceManager preferences;
    private String KEY_int_effect_sound = "int_effect_sound";
    private String KEY_valueTempoChange = "valueTempoChange",
            KEY_valueRateChange = "valueRateChange", KEY_valueSemiTones = "valueSemiTones",
            KEY_valueSpinnerLanguage = "valueSpinnerLanguage",KEY_valueTextPrefereces = "valueTextPrefereces";
    /**
     * Held by reference, so toggles, additions and removals made here also change the caller's
     * list.
     */
    private ArrayList<HistoryItem> items;
    public HistoryAdapter(ArrayList<HistoryItem> items,boolean typeHistory, Context context,Activity activity) {
        this.items = items;
        this.context = context;
        this.typeHistory = typeHistory;
        this.activity = activity;
        preferences = PreferenceManager.getInstance(context);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_vertical_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The pattern gives the day, the abbreviated month followed by a period, the year, and a
        // 12-hour clock with an AM/PM marker.
        DateFormat date = new SimpleDateFormat("dd MMM. yyyy, hh:mm a");
        viewHolder.txvName.setText(items.get(position).text);
        viewHolder.txvDate.setText(date.format(items.get(position).createAt));
       showEffect(viewHolder.iconEffect,items.get(position));
        showStar(viewHolder.iconFavorites,items.get(position));
        // Both listeners use the position captured at bind time, so they depend on rows being
        // rebound after a removal.
        viewHolder.iconFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(typeHistory){
                        items.get(position).favoriter = !items.get(position).favoriter;
                        showStar(viewHolder.iconFavorites,items.get(position));
                        // Persists the flipped flag by replacing the matching stored entry in
                        // place.
                        saveFileText(items.get(position),false);
                    }else{
                        removeItem(position);
                    }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the row's settings into preferences before openHome is called.
                preferences.savePreference(KEY_int_effect_sound, items.get(position).effect);
                preferences.savePreference(KEY_valueTempoChange, items.get(position).valueTempoChange);
                preferences.savePreference(KEY_valueRateChange, items.get(position).valueRateChange);
                preferences.savePreference(KEY_valueSemiTones, items.get(position).valueBarSemiTones);
                preferences.savePreference(KEY_valueSpinnerLanguage, items.get(position).languages);
                preferences.savePreference(KEY_valueTextPrefereces, items.get(position).text);
                ((MainActivity) activity).openHome();
            }
        });
    }
    private void showStar(ImageView iconFavorites, HistoryItem item) {
        if(item.favoriter){
            iconFavorites.setImageResource(R.drawable.star_selected);
        }else{
            iconFavorites.setImageResource(R.drawable.star);
        }
    }
    public void showEffect(ImageView effect, HistoryItem item) {
        // Values 0 to 7 pick fixed effect icons; 8 and any other value show the image of the
        // entry's language, so languages must be a valid index into AppUtils.arrLanguages.
        switch (item.effect) {
            case 0:
                effect.setImageResource(R.mipmap.spy_icon);
                break;
            case 1:
                effect.setImageResource(R.mipmap.ant_icon);
                break;
            case 2:
                effect.setImageResource(R.mipmap.robot_icon);
                break;
            case 3:
                effect.setImageResource(R.mipmap.balloon_icon);
                break;
            case 4:
                effect.setImageResource(R.mipmap.hall_icon);
                break;
            case 5:
                effect.setImageResource(R.mipmap.alien_icon);
                break;
            case 6:
                effect.setImageResource(R.mipmap.road_runner);
                break;
            case 7:
                effect.setImageResource(R.mipmap.power_off);
                break;
            case 8:
                effect.setImageResource(AppUtils.arrLanguages[item.languages].Image);
                break;
            default:
                effect.setImageResource(AppUtils.arrLanguages[item.languages].Image);
                break;
        }
    }
    public void addItem(HistoryItem model){
        items.add(model);
        // Only updates the view; the new item is not written to storage here.
        notifyItemInserted(items.size() - 1);
    }
    public void removeItem(int position) {
        // Storage is updated before items.remove because it reads the item at this position.
        if(typeHistory){
            saveFileText(items.get(position),true);
        }else{
            // In favorites mode the stored entry is kept but unfavorited, so it leaves only this
            // list.
            items.get(position).favoriter = !items.get(position).favoriter;
            saveFileText(items.get(position),false);
        }
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position onward so their click listeners capture their shifted
        // positions.
        notifyItemRangeChanged(position, items.size());

    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txvName, txvDate;
        private ImageView iconEffect, iconFavorites;

        public ViewHolder(View itemView) {
            super(itemView);
            txvName = itemView.findViewById(R.id.history_name);
            txvDate = itemView.findViewById(R.id.history_time);
            iconEffect = itemView.findViewById(R.id.effect_icon);
            iconFavorites = itemView.findViewById(R.id.favorite_icon);
        }
    }

    // Finds the stored entry with the same text and settings; drops it when isDelete, otherwise replaces it in place.
    public  void saveFileText(HistoryItem model,boolean isDelete){
        ArrayList<HistoryItem> list = getList();
        for(int i=0; i<list.size();i++){
            HistoryItem item = list.get(i);
            // Matching ignores effect, language and favorite flag, so entries differing only in
            // those count as the same; only the first match is touched.
            if(item.text.equals(model.text)
                    && item.valueBarSemiTones == model.valueBarSemiTones
                    && item.valueRateChange == model.valueRateChange
                    && item.valueTempoChange == model.valueTempoChange){
                list.remove(item);
                if(!isDelete){
                    // Reinserting at i keeps the order: with stored [A, B, C] and model matching
                    // B, the list becomes [A, model, C]. With no match, the list is written back
                    // unchanged and model is not added.
                    list.add(i, model);
                }
                break;
            }
        }
        // Mode 0 is private; commit writes synchronously, so a following getList reads the new
        // JSON.
        SharedPreferences settings = context.getSharedPreferences(context.getApplicationInfo().name,0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("TextRecorderRoboVoice", new Gson().toJson(list));
        editor.commit();
    }
    public  ArrayList<HistoryItem> getList(){
        ArrayList<HistoryItem> result = new ArrayList<HistoryItem> ();
        SharedPreferences sharedPrefs = context.getSharedPreferences(context.getApplicationInfo().name,0);
        String jsonTextRecorderFiles = sharedPrefs.getString("TextRecorderRoboVoice", null);
        // With nothing stored yet, an empty list is returned rather than null.
        if(jsonTextRecorderFiles!=null){
            result = new Gson().fromJson(jsonTextRecorderFiles, new TypeToken<ArrayList<HistoryItem>>(){}.getType());
        }
        return result;
    }
}
