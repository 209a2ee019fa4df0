// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {

    public IllegalDataException(String message) {
        super(message);
    }

    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
