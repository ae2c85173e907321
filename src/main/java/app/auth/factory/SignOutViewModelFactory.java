/*
 * Builds a SignOutViewModel with its busy flag and job-manager listener already set, so callers
 * get a ready model from one call.
 */
package app.auth.factory;

import app.auth.viewmodel.SignOutViewModel;

import assistant.jobs.AssistantJobManager;

public class SignOutViewModelFactory {

    public static SignOutViewModel create(boolean busy, AssistantJobManager listener) {
        SignOutViewModel viewModel = new SignOutViewModel();
        viewModel.setBusy(busy);
        viewModel.setListener(listener);
        return viewModel;
    }
}
