package cydavo.robovoice.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import cydavo.robovoice.com.adapter.HistoryAdapter;
import cydavo.robovoice.com.models.HistoryItem;
import cydavo.robovoice.com.robovoice.databinding.FragmentVerticalListBinding;

/**
 * Lists every text played on the home screen. The star of a row marks it as a favourite.
 */
public class HistoryFragment extends Fragment {

    public static final String ARGS_TITLE = "ARGS_TITLE";
    public static final String ARGS_TEXT_FILENAME = "ARGS_TEXT_FILENAME";

    private FragmentVerticalListBinding binding;

    public static HistoryFragment newInstance(String textFilename, String title) {
        HistoryFragment f = new HistoryFragment();
        f.setArguments(arguments(textFilename, title));
        return f;
    }

    protected static Bundle arguments(String textFilename, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_TEXT_FILENAME, textFilename);
        bundle.putString(ARGS_TITLE, title);
        return bundle;
    }

    /**
     * True lists every stored item and the star toggles the favourite flag; false lists only the
     * favourites and the star removes the row.
     */
    protected boolean isHistory() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVerticalListBinding.inflate(inflater, container, false);
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        reloadItems();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Reads the stored items again. Does nothing until the view exists; onCreateView loads them
     * then.
     */
    public void reloadItems() {
        if (binding == null) {
            return;
        }
        ArrayList<HistoryItem> items = new ArrayList<>();
        HistoryAdapter adapter = new HistoryAdapter(items, isHistory(), getActivity(), getActivity());
        for (HistoryItem item : adapter.getList()) {
            if (isHistory() || item.favoriter) {
                items.add(item);
            }
        }
        binding.list.setAdapter(adapter);
        binding.loadingIndicator.setVisibility(View.GONE);
    }
}
