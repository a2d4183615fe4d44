package ${configVO.voPackage};

<#list packageList as package>
import ${package};
</#list>

public class ${configVO.voName?cap_first}<#if implementSerializabel> implements Serializable</#if> {
<#if implementSerializabel>

	private static final long serialVersionUID = 1L;
</#if>
<#list dataList as cm>

<#if cm.comment?has_content>
	/** ${cm.comment} */
</#if>
	private ${cm.javaType} ${cm.javaFieldName};
</#list>
<#assign hasPo = packageList?seq_contains(configVO.poPackage + "." + configVO.poName)>
<#assign poField = configVO.poName?uncap_first>
<#if hasPo>

<#if hasValidator>
	@Valid
</#if>
	private ${configVO.poName} ${poField};
</#if>
<#list dataList as cm>

	public ${cm.javaType} get${cm.javaFieldName?cap_first}() {
		return ${cm.javaFieldName};
	}

	public void set${cm.javaFieldName?cap_first}(${cm.javaType} ${cm.javaFieldName}) {
		this.${cm.javaFieldName} = ${cm.javaFieldName};
	}
</#list>
<#if hasPo>

	public ${configVO.poName} get${poField?cap_first}() {
		return ${poField};
	}

	public void set${poField?cap_first}(${configVO.poName} ${poField}) {
		this.${poField} = ${poField};
	}
</#if>
<#if hasToString>

	@Override
	public String toString() {
		return "${configVO.voName?cap_first} [<#list dataList as cm>${cm.javaFieldName}=" + ${cm.javaFieldName}<#sep> + ", </#list> + "]";
	}
</#if>
}
