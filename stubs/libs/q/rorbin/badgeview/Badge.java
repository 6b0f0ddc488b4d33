/*
 * Replacement for the rorbin badge interface (q.rorbin.badgeview), written from the app's
 * callers (NotesInfoActivity): the fluent calls it chains on a QBadgeView.
 */
package q.rorbin.badgeview;

/**
 * Far smaller than the library's Badge interface.
 */
public interface Badge {
    Badge setBadgeText(String text);

    Badge setBadgeGravity(int gravity);

    Badge hide(boolean animate);
}
