package ${configVO.poPackage};

<#list packageList as package>
import ${package};
</#list>

<#if hasJPA>
@Entity
@Table(name = "${configVO.tableName}")
</#if>
public class ${configVO.poName?cap_first}<#if implementSerializabel> implements Serializable</#if> {
<#if implementSerializabel>

	private static final long serialVersionUID = 1L;
</#if>
<#list dataList as cm>

<#if cm.comment?has_content>
	/** ${cm.comment} */
</#if>
<#if hasDocumentHelper>
	@${documentHelper?keep_after_last(".")}("${cm.comment?j_string}")
</#if>
<#if hasJPA>
<#if configVO.primaryKeyName?? && configVO.primaryKeyName == cm.javaFieldName>
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "${configVO.sequenceName}")
	@SequenceGenerator(name = "${configVO.sequenceName}", sequenceName = "${configVO.sequenceName}"<#if configVO.sequenceIncrementBy??>, allocationSize = ${configVO.sequenceIncrementBy}</#if>)
</#if>
<#if cm.javaType == "Date">
	@Temporal(TemporalType.<#if cm.timeStamp>TIMESTAMP<#else>DATE</#if>)
</#if>
</#if>
<#if hasValidator>
<#if cm.javaType == "String">
	@Length(max = ${cm.charLength})
<#if !cm.nullAble>
	@NotEmpty
</#if>
<#elseif configVO.primaryKeyName?? && configVO.primaryKeyName != cm.javaFieldName && !cm.nullAble>
	@NotNull
</#if>
</#if>
	private ${cm.javaType} ${cm.javaFieldName};
</#list>
<#list dataList as cm>

	public ${cm.javaType} get${cm.javaFieldName?cap_first}() {
		return ${cm.javaFieldName};
	}

	public void set${cm.javaFieldName?cap_first}(${cm.javaType} ${cm.javaFieldName}) {
		this.${cm.javaFieldName} = ${cm.javaFieldName};
	}
</#list>
<#if hasToString>

	@Override
	public String toString() {
		return "${configVO.poName?cap_first} [<#list dataList as cm>${cm.javaFieldName}=" + ${cm.javaFieldName}<#sep> + ", </#list> + "]";
	}
</#if>
}
