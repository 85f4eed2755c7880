/*
 * Turns the response of a sign-up call into a session update: the controller, credential and names
 * are captured at construction, and apply either throws the user-exists error or stores a new
 * SessionEntity built from them.
 */
package app.callbacks;

import control.Controller;
import kotlin.Unit;
import errors.AppException;
import app.functional.ThrowingFunction;
import kotlin.jvm.internal.Intrinsics;
import app.model2.Credential;
import app.model2.SessionEntity;
import alvotor.mobile.android.data.api.ApiResponse;

public final class SignUpResponseHandler implements ThrowingFunction {
    public final Controller viewModel;
    public final Credential credential;
    public final String firstName;
    public final String lastName;

    public SignUpResponseHandler(
        Controller viewModel,
        Credential credential,
        String firstName,
        String lastName
    ) {
        this.viewModel = viewModel;
        this.credential = credential;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public Object apply(Object body) throws AppException.UserExistsException {
        Controller viewModel = this.viewModel;
        Credential credential = this.credential;
        String firstName = this.firstName;
        String lastName = this.lastName;

        ApiResponse response = (ApiResponse) body;
        // Each captured value and the response are null-checked first, so a null throws before the
        // session is touched.
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(credential, "$credential");
        Intrinsics.checkNotNullParameter(firstName, "$firstName");
        Intrinsics.checkNotNullParameter(lastName, "$lastName");
        Intrinsics.checkNotNullParameter(response, "response");

        // A non-null error list counts as failure even when success is also set, and so does a
        // missing success value; both report the user as existing.
        if (response.getErrors() != null || response.getSuccess() == null) {
            throw AppException.UserExistsException.INSTANCE;
        }

        viewModel.session.updateSession(new SessionEntity(credential, firstName, lastName));
        // Unit signals completion with no result value.
        return Unit.INSTANCE;
    }
}
