/*
 * Writes PO and VO Java source files from table column metadata by filling FreeMarker templates
 * loaded once, at class load, from the lib directory. createPOVO drives the process: createPO and
 * then, when DefaultConfig.createVO is set, createVO each build a deduplicated, sorted import list
 * from the DefaultConfig flags and the column types. Each then hands its list to createPOJO, which
 * puts the flags, config and columns in a model and renders it to a file in the working directory.
 * createPO rewrites the configVO primary key name to the matching Java field name, and createVO
 * later sees that changed value.
 */
package org.velrarex.util;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.velrarex.exception.BizException;
import org.velrarex.model.ColumnModel;
import org.velrarex.model.ConfigVO;
import org.velrarex.model.DefaultConfig;

/**
 * 功能:生成PO VO类
 */
public class PojoUtil {

    private static Configuration cfgConfig;
    /**
     * Resolved against the process working directory, so both templates must sit in a lib folder
     * there.
     */
    private static String TEMPLATEDIRECTORY = "lib";
    private static Template voTemplate;
    private static Template poTemplate;
    private static String voFtl = "vo.ftl";
    private static String poFtl = "po.ftl";

    static {
        try {
            Configuration cfgConfig = new Configuration(Configuration.VERSION_2_3_22);
            cfgConfig.setDirectoryForTemplateLoading(new File(TEMPLATEDIRECTORY));
            cfgConfig.setDefaultEncoding("UTF-8");
            // Numbers render without grouping separators, so 12345 prints as 12345 rather than
            // 12,345.
            cfgConfig.setNumberFormat("####");
            voTemplate = cfgConfig.getTemplate(voFtl);
            poTemplate = cfgConfig.getTemplate(poFtl);
        } catch (Exception ex) {
            // On any load failure the error is only printed and both templates stay null, so a
            // later createPOJO call fails at template.process and ends as a BizException.
            System.out.println("Freemarker 引擎初始化错误  ");
            ex.printStackTrace();
        }
    }

    public static String createPOJO(ConfigVO configVO, List<ColumnModel> dataList, List<String> packageList, String pojoName, Template template) {
        try {
            // 创建数据模型
            Map<String, Object> root = new HashMap<>();
            //是否hasJPA
            root.put("hasJPA", DefaultConfig.hasJPA);
            root.put("hasValidator", DefaultConfig.hasValidator);
            root.put("hasDocumentHelper", DefaultConfig.hasDocumentHelper);
            root.put("documentHelper", DefaultConfig.documentHelper);
            root.put("hasToString", DefaultConfig.hasToString);
            root.put("implementSerializabel", DefaultConfig.implementSerializabel);
            root.put("configVO", configVO);
            root.put("packageList", packageList);
            root.put("dataList", dataList);
            // Upper-cases the first letter only, so "userInfo" gives UserInfo.java; an empty name
            // makes substring throw, which is wrapped below.
            pojoName = pojoName.substring(0, 1).toUpperCase() + pojoName.substring(1);
            String fileName = pojoName + ".java";
            File file = new File(fileName);
            // Opening the stream creates or truncates the file before rendering, which is why a
            // failed render must delete it.
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                template.process(root, osw);
            } catch (Exception ex) {
                // A failed write closes the file and leaves no half-written file behind.
                osw.close();
                file.delete();
                throw ex;
            }
            osw.flush();
            osw.close();
            return fileName;
        } catch (Exception ex) {
            throw new BizException("生成文件错误！", ex);
        }
    }

    public static void createVO(ConfigVO configVO, List<ColumnModel> dataList) {
        Set<String> pgSet = new HashSet<>();
        if (DefaultConfig.implementSerializabel) {
            pgSet.add("java.io.Serializable");
        }
        for (ColumnModel cm : dataList) {
            if ("Date".equals(cm.getJavaType())) {
                pgSet.add("java.util.Date");
            }
        }
        if (DefaultConfig.hasValidator) {
            pgSet.add("javax.validation.Valid");
        }
        //如果 PO VO name不相同,才额外增加import 语句
        if (configVO.getPoPackage() != null && configVO.getVoPackage() != null && !configVO.getPoName().trim().equals(configVO.getVoName().trim())) {
            // For poPackage "a.po", poName "User" and voName "UserVO" this adds the import
            // a.po.User; equal names after trimming add nothing.
            pgSet.add(configVO.getPoPackage() + "." + configVO.getPoName());
        }
        List<String> packageList = new ArrayList<>(pgSet);
        // The set drops duplicates and the sort gives alphabetical order, so the import list is
        // the same from run to run.
        Collections.sort(packageList);
        createPOJO(configVO, dataList, packageList, configVO.getVoName(), voTemplate);
    }

    public static void createPO(ConfigVO configVO, List<ColumnModel> dataList) {
        //如果主键不为空   设置主键  主键字段使用 hql 字段名称,不再使用数据库名称
        if (configVO.getPrimaryKeyName() != null && !"".equals(configVO.getPrimaryKeyName())) {
            for (ColumnModel cm : dataList) {
                // Case-insensitive match on the column name: key "USER_ID" against column
                // "user_id" with field "userId" becomes "userId", the value the validator check
                // below compares with.
                if (configVO.getPrimaryKeyName().equalsIgnoreCase(cm.getName())) {
                    configVO.setPrimaryKeyName(cm.getJavaFieldName());
                }
            }
        }

        Set<String> pgSet = new HashSet<String>();
        // Flag-driven imports are added inside the column loop, so an empty dataList yields no
        // imports at all, not even Serializable or the JPA ones.
        for (ColumnModel cm : dataList) {
            if (DefaultConfig.implementSerializabel) {
                pgSet.add("java.io.Serializable");
            }
            if (DefaultConfig.hasDocumentHelper) {
                pgSet.add(DefaultConfig.documentHelper);
            }
            if (DefaultConfig.hasJPA) {
                pgSet.add("javax.persistence.Entity");
                pgSet.add("javax.persistence.Table");
                if ("Date".equals(cm.getJavaType())) {
                    pgSet.add("javax.persistence.Temporal");
                    pgSet.add("javax.persistence.TemporalType");
                }
                //主键不为空 设置主键
                if (configVO.getPrimaryKeyName() != null && !"".equals(configVO.getPrimaryKeyName().trim())) {
                    // Any non-blank key name, whether or not it matched a column, adds the id and
                    // sequence-generator imports once JPA is on.
                    pgSet.add("javax.persistence.Id");
                    pgSet.add("javax.persistence.GeneratedValue");
                    pgSet.add("javax.persistence.GenerationType");
                    pgSet.add("javax.persistence.SequenceGenerator");
                }
            }
            if (DefaultConfig.hasValidator) {
                if ("String".equals(cm.getJavaType())) {
                    pgSet.add("org.hibernate.validator.constraints.Length");
                    if (!cm.getNullAble()) {
                        pgSet.add("org.hibernate.validator.constraints.NotEmpty");
                    }
                } else {
                    // Non-String columns that are not nullable get NotNull unless they are the
                    // primary key, compared by Java field name as set above.
                    if (configVO.getPrimaryKeyName() != null
                            && !configVO.getPrimaryKeyName().equals(cm.getJavaFieldName())
                            && !cm.getNullAble()) {
                        System.out.println(!configVO.getPrimaryKeyName().equals(cm.getName()));
                        pgSet.add("javax.validation.constraints.NotNull");
                    }
                }
            }
            if ("Date".equals(cm.getJavaType())) {
                pgSet.add("java.util.Date");
            }
        }

        List<String> packageList = new ArrayList<>(pgSet);
        Collections.sort(packageList);

        createPOJO(configVO, dataList, packageList, configVO.getPoName(), poTemplate);
    }

    public static String createPOVO(ConfigVO configVO, List<ColumnModel> dataList) {
        StringBuffer resultBuffer = new StringBuffer();
        try {
            //生成PO
            createPO(configVO, dataList);
            // A failed PO is reported but does not stop VO generation; only BizException is
            // caught, so other runtime errors from building the import list propagate.
            resultBuffer.append("PO 生成成功！");
        } catch (BizException ex) {
            resultBuffer.append(ex.getMessage());
        }
        //生成VO
        if (DefaultConfig.createVO) {
            try {
                createVO(configVO, dataList);
                resultBuffer.append("VO 生成成功！");
            } catch (BizException ex) {
                resultBuffer.append("VO 生成失败：" + ex.getMessage() + "!");
            }
        }
        // When both steps succeed the text is "PO 生成成功！VO 生成成功！", and a PO failure contributes
        // just its exception message.
        return resultBuffer.toString();
    }
}
