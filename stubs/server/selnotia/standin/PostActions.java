package selnotia.standin;

/**
 * The stand-in server's answers on posts, replies, short videos, audio (FM) and community dynamics.
 */
class PostActions {

    static void register(StandInServer server) {
    }
}
