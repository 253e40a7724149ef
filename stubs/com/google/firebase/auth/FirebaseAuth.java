// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, served by no registry here): a
// sign-in service kept in the process. Accounts live in memory, a wrong password is refused, results
// come as Tasks and auth-state listeners run on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    /** The reCAPTCHA helper; null until a reCAPTCHA config is fetched (none is: nothing is enforced). */
    public verification.SiteKeyCache j;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        synchronized (this) {
            FirebaseUser user = users.get(email);
            if (user == null) {
                // This is a plain FirebaseAuthException; the library raises its
                // FirebaseAuthInvalidUserException subclass here.
                return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier."));
            }
            if (!password.equals(passwords.get(email))) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return signIn(user);
        }
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        // Any non-empty email and password are accepted, unlike the library, which refuses a
        // malformed email or a password under six characters.
        synchronized (this) {
            if (users.containsKey(email)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            FirebaseUser user = new FirebaseUser(newUid(), email);
            users.put(email, user);
            passwords.put(email, password);
            return signIn(user);
        }
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        Preconditions.checkNotEmpty(email);
        synchronized (this) {
            if (!users.containsKey(email)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier."));
            }
        }
        // Only logs; the library sends the reset mail.
        Log.i("FirebaseAuth", "Password reset mail sent to " + email);
        return Tasks.forResult(null);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        // Makes an account on first use, keyed by provider and id token, with no server check; the
        // library verifies the credential with its provider and can fail.
        String key = credential.getProvider() + ":" + credential.idToken;
        synchronized (this) {
            FirebaseUser user = users.get(key);
            if (user == null) {
                user = new FirebaseUser(newUid(), null);
                users.put(key, user);
            }
            return signIn(user);
        }
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return Tasks.forResult((AuthResult) () -> user);
    }

    private void notifyListeners() {
        List<AuthStateListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (AuthStateListener listener : copy) {
            main.post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }
}
