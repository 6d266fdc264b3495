package selnotia.standin;

/**
 * The stand-in server's answers on the user's own profile and settings.
 */
class ProfileActions {

    static void register(StandInServer server) {
    }
}
