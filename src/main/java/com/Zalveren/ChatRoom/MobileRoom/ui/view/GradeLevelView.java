/*
 * Shows a level icon and a grade badge made of a background image and up to three digit images,
 * with resource ids looked up through LevelResources and GuardResources. initView inflates the
 * layout into this view and caches the five image views, which setLevelAndGrade then updates.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.GuardResources;
import com.tg.live.util.LevelResources;

public class GradeLevelView extends RelativeLayout {

    private ImageView levelBackground;
    private ImageView levelIcon;
    private ImageView gradeIcon1;
    private ImageView gradeIcon2;
    private ImageView gradeIcon3;

    public GradeLevelView(Context context) {
        this(context, null);
    }

    public GradeLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the inflated children become children of this view, so
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_grade_level, this, true);
        levelBackground = (ImageView) findViewById(R.id.user_level_background);
        levelIcon = (ImageView) findViewById(R.id.user_level);
        gradeIcon1 = (ImageView) findViewById(R.id.user_grade_level1);
        gradeIcon2 = (ImageView) findViewById(R.id.user_grade_level2);
        gradeIcon3 = (ImageView) findViewById(R.id.user_grade_level3);
    }

    public void setLevelAndGrade(int level, int grade, int result) {
        // A level of 0 leaves whatever icon was set before.
        if (level != 0) {
            levelIcon.setImageResource(LevelResources.getLevelIcon(level, result));
        }
        // A grade of 0 leaves the background and digit images unchanged.
        if (grade != 0) {
            levelBackground.setImageResource(LevelResources.getLevelBackground(grade));
            // The array length decides how many of the three slots are shown; unused slots are set
            // to GONE so they take no space. A length of 0 or more than 3 changes no slot.
            int[] grades = GuardResources.getDigitIcons(grade);
            if (grades.length == 1) {
                gradeIcon1.setImageResource(grades[0]);
                gradeIcon1.setVisibility(VISIBLE);
                gradeIcon2.setVisibility(GONE);
                gradeIcon3.setVisibility(GONE);
            } else if (grades.length == 2) {
                gradeIcon1.setImageResource(grades[0]);
                gradeIcon1.setVisibility(VISIBLE);
                gradeIcon2.setImageResource(grades[1]);
                gradeIcon2.setVisibility(VISIBLE);
                gradeIcon3.setVisibility(GONE);
            } else if (grades.length == 3) {
                gradeIcon1.setImageResource(grades[0]);
                gradeIcon1.setVisibility(VISIBLE);
                gradeIcon2.setImageResource(grades[1]);
                gradeIcon2.setVisibility(VISIBLE);
                gradeIcon3.setImageResource(grades[2]);
                gradeIcon3.setVisibility(VISIBLE);
            }
        }
    }
}
