/*
 * Saves a question and its answer, typed on this screen, into the wa_locker_launch_default
 * preferences, the same file where LockScreen keeps the passcode. Save refuses when either field
 * is empty; otherwise it writes both keys through one editor, confirms with a toast and closes the
 * screen.
 */
package com.obvotec.lockerforwhatsapp.main;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obvotec.lockerforwhatsapp.R;

// Saves a security question and its answer beside the passcode
public class UpdateSecurityQuestion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_security_question);

        EditText questionEdit = findViewById(R.id.questionEdit);
        EditText answerEdit = findViewById(R.id.answerEdit);
        findViewById(R.id.saveButton).setOnClickListener(v -> {
            String question = questionEdit.getText().toString();
            String answer = answerEdit.getText().toString();
            // There is no trimming here, so a field holding only spaces passes this check.
            if (question.isEmpty() || answer.isEmpty()) {
                Toast.makeText(this, "Please enter a question and its answer", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both strings go through one apply, so they are written together, and a later save
            // replaces both.
            getSharedPreferences("wa_locker_launch_default", Context.MODE_PRIVATE).edit()
                    .putString("securityQuestion", question)
                    .putString("securityAnswer", answer)
                    .apply();
            Toast.makeText(this, "Security question saved", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
