package selnotia.standin;

/**
 * The stand-in server's answers on communities: the main screen's tabs.
 */
class CommunityActions {

    static void register(StandInServer server) {
    }
}
