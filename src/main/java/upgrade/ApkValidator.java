package upgrade;

import java.io.File;

/**
 * 升级包合法性校验器
 */

public interface ApkValidator {

    /**
     * accept
     *
     * @param file 文件
     */
    boolean accept(File file);
}
