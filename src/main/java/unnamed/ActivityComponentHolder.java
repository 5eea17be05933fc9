package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Gives an activity the Application's object graph and holds its launch extras. */
public final class ActivityComponentHolder {
    public final Activity activity;
    public StateHandleHolder stateHandleHolder;

    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
    }

    public Object getComponent() {
        return ((GeneratedComponentOwner) activity.getApplication()).getComponent();
    }

    public void initStateHandle() {
        Intent intent = activity.getIntent();
        stateHandleHolder = new StateHandleHolder(intent != null ? intent.getExtras() : null);
    }
}
