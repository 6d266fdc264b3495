package selnotia.standin;

/**
 * The stand-in server's answers on messages, conversations, notices and the push connection's data.
 */
class MessageActions {

    static void register(StandInServer server) {
    }
}
