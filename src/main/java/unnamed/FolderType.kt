package unnamed

/**
 * Which recipes a list shows: all of them, the user's own, or those shared with the user.
 */
enum class FolderType {
    all,
    own,
    shared
}
