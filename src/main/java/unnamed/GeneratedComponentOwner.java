package unnamed;

/** Owner of the object graph that injects an activity's fields: the Application and each screen. */
public interface GeneratedComponentOwner {
    Object getComponent();
}
