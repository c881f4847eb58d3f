package onboarding.school;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SchoolDefaults {
    public static final ComposableLambda defaultState;

    static {
        ProfileSchoolItemContent content = ProfileSchoolItemContent.INSTANCE;
        // Built once at class load and shared by every user of the default state.
        defaultState = ComposableLambdaKt.composableLambdaInstance(-2079478327, false, content);
    }
}
