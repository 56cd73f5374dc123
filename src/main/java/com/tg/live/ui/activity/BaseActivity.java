package com.tg.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The base of the app's screens. A screen names its title through {@link #initTitle()}; the title
 * goes to the window and to the title bar of the layout (the view "tv_title"), whose back button
 * ("iv_back") closes the screen.
 */
public class BaseActivity extends AppCompatActivity {
    /** The title of this screen; null keeps the one of the manifest. */
    public String initTitle() {
        return null;
    }

    public void initTitle(int titleRes) {
        setTitle(titleRes);
    }

    /** Shows the layout as this screen's content and gives back its binding. */
    protected ViewDataBinding bindingInflate(int layoutId) {
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, null, false);
        setContentView(binding.getRoot());
        return binding;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentSet();
    }

    private void onContentSet() {
        View back = findViewByName("iv_back");
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        String title = initTitle();
        if (title != null) {
            setTitle(title);
        } else if (getTitle() != null) {
            onTitleChanged(getTitle(), 0);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        View titleView = findViewByName("tv_title");
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    private View findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** The screen's view model of that class, made on first use and kept while the screen lives. */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
    }
}
