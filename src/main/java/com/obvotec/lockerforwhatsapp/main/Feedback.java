/*
 * Lets the user type feedback and hands it to an e-mail app. The send button trims the text and
 * refuses an empty result with a toast; otherwise it builds an ACTION_SENDTO mailto intent with a
 * fixed subject and the text as body.
 */
package com.obvotec.lockerforwhatsapp.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obvotec.lockerforwhatsapp.R;

// The user's feedback, sent by e-mail to support
public class Feedback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        EditText feedbackText = findViewById(R.id.feedback_text);
        findViewById(R.id.send_button).setOnClickListener(view -> {
            // Trimming makes input of only spaces or newlines count as empty.
            String feedback = feedbackText.getText().toString().trim();
            if (feedback.isEmpty()) {
                Toast.makeText(this, "Please write your feedback first", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@helpdesk.example"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Locker for WhatsApp] Feedback");
            emailIntent.putExtra(Intent.EXTRA_TEXT, feedback);
            // The e-mail app does the sending; this screen is not finished and stays underneath.
            startActivity(emailIntent);
        });
    }
}
