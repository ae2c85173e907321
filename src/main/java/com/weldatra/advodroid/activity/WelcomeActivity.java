/*
 * Loads the URL extra in a web view and checks every navigation and every finished page for a
 * session: first a session_id query parameter, then the session cookie stored for that URL. The
 * first session found sets signedIn, which stops later checks. completeLogin then saves, favorites
 * and enrolls the program on an IO thread before storing the session on the main thread and moving
 * on. A failed save clears signedIn so the next page can try again.
 */
package com.weldatra.advodroid.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.di.activity.Hilt_WelcomeActivity;
import app.network.request.ProgramApi;
import app.program.domain.ProgramRepository;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Single sign-on: shows the identity provider's login page of the program in a web view. When the
 * server has signed the member in (the session cookie, or a session_id on the page it redirects
 * to), the session is stored as an "sso" session and the sign-in goes on to AuthorizationActivity.
 */
@AndroidEntryPoint
public class WelcomeActivity extends Hilt_WelcomeActivity {
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_PROGRAM = "program";
    public static final String SESSION_COOKIE = "_sca_session_id";

    @Inject
    public ProgramRepository mProgramsRepository;
    @Inject
    public ProgramApi mAdminService;

    public WebView webView;
    public Program program;
    public boolean signedIn;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, String url, Program program) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PROGRAM, program);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The program extra may be absent, and completeLogin then skips the program steps.
        program = (Program) getIntent().getSerializableExtra(EXTRA_PROGRAM);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL there is nothing to sign in through, so the screen closes before the web
        // view is set up.
        if (StringUtils.isBlank(url)) {
            finish();
            return;
        }
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Cookies have to be accepted for the session cookie to be stored and read back in
        // checkSignedIn.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true once signed in keeps the web view from loading that navigation.
                return checkSignedIn(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The first page loaded through loadUrl does not pass shouldOverrideUrlLoading, so
                // its result is checked here.
                checkSignedIn(url);
            }
        });
        webView.loadUrl(url);
    }

    /** True once the page shows that the server has opened a session. */
    public final boolean checkSignedIn(String url) {
        // Once signed in, later page events return true without starting a second login.
        if (signedIn || url == null) {
            return signedIn;
        }
        String sessionId = null;
        try {
            // getQueryParameter throws on non-hierarchical URIs such as mailto:, which is logged
            // before the cookie is tried.
            sessionId = Uri.parse(url).getQueryParameter("session_id");
        } catch (UnsupportedOperationException e) {
            Timber.d("Not a hierarchical url: %s", url);
        }
        if (StringUtils.isBlank(sessionId)) {
            sessionId = readSessionCookie(CookieManager.getInstance().getCookie(url));
        }
        if (StringUtils.isBlank(sessionId)) {
            return false;
        }
        // Set before the save starts, so the page events after a redirect do not call
        // completeLogin again.
        signedIn = true;
        completeLogin(sessionId);
        return true;
    }

    public static String readSessionCookie(String cookies) {
        if (cookies == null) {
            return null;
        }
        // For "a=1; _sca_session_id=xyz" the second pair matches and "xyz" is returned; the limit
        // of 2 keeps any '=' inside the value.
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && StringUtils.equals(pair[0], SESSION_COOKIE)) {
                return pair[1];
            }
        }
        return null;
    }

    public final void completeLogin(String sessionId) {
        // The three program steps run in order, each one starting only after the one before it
        // completes.
        Completable saved = program == null ? Completable.complete()
                : mProgramsRepository.saveProgram(program)
                .andThen(mProgramsRepository.setFavorite(program.getIdentifier(), true))
                .andThen(mProgramsRepository.enrollInProgram(program.getId(), program.getIdentifier()));
        disposables.add(saved
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Reached only after the program steps succeed, so a failed save stores no
                    // session.
                    AppPreferences.setSessionId(getApplication(), sessionId);
                    AppPreferences.setSessionType(getApplication(), "sso");
                    if (program != null) {
                        AppPreferences.setBiometricAuth(program.getBiometricLoginEnabled());
                    }
                    startActivity(AuthorizationActivity.createIntent(WelcomeActivity.this));
                    finish();
                }, e -> {
                    Timber.e(e);
                    // Clearing the flag lets a later page event try the login again.
                    signedIn = false;
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back walks the provider's page history before it leaves the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
