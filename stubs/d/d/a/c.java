// Small working replacement for the rating dialog library: asks for a star rating after a few app sessions.
package d.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

// Colours: j titles, k feedback text, l stars and submit, m the other buttons
public class c extends Dialog {
    private final a builder;
    private final SharedPreferences prefs;

    public c(Context context, a builder) {
        super(context);
        this.builder = builder;
        prefs = context.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
    }

    // Counts one app session; shows from the w-th session on unless the user chose "never"
    @Override
    public void show() {
        if (prefs.getBoolean("never", false)) {
            return;
        }
        int sessions = prefs.getInt("sessions", 0) + 1;
        prefs.edit().putInt("sessions", sessions).apply();
        if (sessions >= builder.w) {
            super.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = column(builder.b);
        RatingBar ratingBar = new RatingBar(getContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(color(builder.l)));
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> rated(rating));
        // wrap_content, or the bar stretches to more than five stars
        layout.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(button(builder.c, builder.m, v -> {
            // Not now: start counting the sessions again
            prefs.edit().putInt("sessions", 0).apply();
            dismiss();
        }));
        layout.addView(button(builder.d_4, builder.m, v -> {
            prefs.edit().putBoolean("never", true).apply();
            dismiss();
        }));
        setContentView(layout);
    }

    // A rating was given, so the dialog does not ask again
    private void rated(float rating) {
        prefs.edit().putBoolean("never", true).apply();
        if (rating >= builder.x) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getContext().getPackageName())));
            dismiss();
            return;
        }
        // Lower rating: ask what to improve
        LinearLayout layout = column(builder.f);
        EditText input = new EditText(getContext());
        input.setHint(builder.i);
        input.setTextColor(color(builder.k));
        layout.addView(input);
        layout.addView(button(builder.g, builder.l, v -> {
            builder.t.onFeedback(input.getText().toString());
            dismiss();
        }));
        layout.addView(button(builder.h, builder.m, v -> dismiss()));
        setContentView(layout);
    }

    private LinearLayout column(String title) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(color(builder.j));
        layout.addView(titleView);
        return layout;
    }

    private Button button(String text, int colorRes, View.OnClickListener listener) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(color(colorRes));
        button.setOnClickListener(listener);
        return button;
    }

    @SuppressWarnings("deprecation")
    private int color(int res) {
        return getContext().getResources().getColor(res);
    }

    // Builder: texts, colour resources, the feedback listener and when to show
    public static class a {
        public Context a_4;
        public String b, c, d_4, f, i, g, h;
        public int j, k, l, m;
        public FeedbackListener t;
        public int w;
        public float x;

        public a(Context context) {
            a_4 = context;
        }
    }

    // Receives the text of the feedback form
    public interface FeedbackListener {
        void onFeedback(String feedback);
    }
}
