/*
 * Enhancement info for a function's return type and its parameter list, with an optional nested
 * FunctionEnhancement in details.
 */
package unnamed;

import java.util.List;

public class FunctionEnhancement {

    public final EnhancementInfo returnInfo;
    public final List parameterInfos;
    public final FunctionEnhancement details;

    public FunctionEnhancement(EnhancementInfo returnInfo, List parameterInfos, FunctionEnhancement details) {
        this.returnInfo = returnInfo;
        this.parameterInfos = parameterInfos;
        this.details = details;
    }
}
